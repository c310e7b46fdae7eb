package com.solsalor.shared;

/**
 * Ids of group 0x2B (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface MessageTypes {
    Integer BINARY_MESSAGE = bbef51df33b347129b7e5078d33680b3.bq;
    Integer CODED_MESSAGE = 0x2B0002;
    Integer IMAGE_INFO_MODULE = 0x2B0003;
    Integer INTERSTITIAL_ACTION = 0x2B0004;
    Integer ITEM_REFERENCE = 0x2B0005;
    Integer MAP_MESSAGE = bbef51df33b347129b7e5078d33680b3.cC;
    Integer NETWORK_CHECK = 0x2B000A;
    Integer NOOP_ACTION = 0x2B0007;
    Integer PROFILE_RECORD = 0x2B0008;
    Integer TRANSCODABLE_HOLDER = bbef51df33b347129b7e5078d33680b3.cm;
}
