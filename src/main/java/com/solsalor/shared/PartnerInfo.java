package com.solsalor.shared;

/**
 * Ids of group 0x33 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface PartnerInfo {
    Integer PARTNER_ID = 0x330001;
    Integer SIGNATURE = 0x330002;
}
