package com.solsalor.shared;

/**
 * Ids of group 0x25 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface SharedKeys {
    Integer NAME = 0x250001;
    Integer NO_DATA_RECORD = 0x210063;
    Integer PROGRESS_RECORD = 0x34003F;
    Integer SLOT_INDEX = 0x250004;
    Integer SLOT_INDEX_FALLBACK = 0x250005;
    Integer aD = Constants.ACTION_NETWORK_STATUS;
    Integer cy = 0x340046;
    Integer eG = 0x250008;
    Integer fp = 0x250009;
    Integer ft = 0x25000A;
    Integer fu = 0x25000B;
    Integer fw = 0x25000C;
    Integer gH = 0x25000D;
    Integer gL = 0x25000E;
    Integer go = 0x25000F;
    Integer gp = 0x250010;
    Integer gu = 0x250011;
}
