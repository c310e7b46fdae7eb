package com.solsalor.shared;

/**
 * Ids of group 0x2E (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface TypeIds {
    Integer CACHE_TIMEOUT = 0x2E0001;
    Integer ITEM_REFERENCE = MessageTypes.ITEM_REFERENCE;
}
