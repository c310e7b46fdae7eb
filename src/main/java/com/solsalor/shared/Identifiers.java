package com.solsalor.shared;

/**
 * Ids of group 0x31 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface Identifiers {
    Integer COUNT = 0x310001;
    Integer FALLBACK_COUNT = 0x310002;
    Integer LISTED_ITEMS_MESSAGE = bbef51df33b347129b7e5078d33680b3.ck;
    Integer NAME = 0x310004;
    Integer NESTED_MAP_PAYLOAD = bbef51df33b347129b7e5078d33680b3.bV;
    Integer SETTINGS_MAP = 0x310006;
    Integer STRING_PAYLOAD2 = Constants.TYPE_STRING_PAYLOAD2;
}
