package com.solsalor.shared;

/**
 * Ids of group 0x25 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface SharedKeys {
    Integer NAME = 0x250001;
    Integer NO_DATA_RECORD = Constants.TYPE_NO_DATA;
    Integer PROGRESS_RECORD = bbef51df33b347129b7e5078d33680b3.cr;
    Integer SLOT_INDEX = 0x250004;
    Integer SLOT_INDEX_FALLBACK = 0x250005;
    Integer aD = Constants.ACTION_NETWORK_STATUS;
    Integer cy = bbef51df33b347129b7e5078d33680b3.cy;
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
    /**
     * The in-memory ids of Codes (bit 28, group 0xFF): the store keeps them across a reload and
     * never saves them.
     */
    Integer MEMORY_1 = Codes.CODE_285147137;
    Integer MEMORY_2 = Codes.CODE_285147138;
    Integer MEMORY_3 = Codes.CODE_285147139;
    Integer MEMORY_4 = Codes.CODE_285147140;
    Integer MEMORY_5 = Codes.CODE_285147141;
    Integer MEMORY_6 = Codes.CODE_285147142;
    Integer MEMORY_7 = Codes.CODE_285147143;
    Integer MEMORY_8 = Codes.CODE_285147144;
}
