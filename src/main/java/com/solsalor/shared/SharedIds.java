package com.solsalor.shared;

/**
 * Ids of group 0x2D (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface SharedIds {
    Integer EMPTY_MESSAGE_2 = bbef51df33b347129b7e5078d33680b3.bm;
    Integer INFO_MESSAGE = Constants.TYPE_INFO_MESSAGE;
    Integer RESULT_MESSAGE = bbef51df33b347129b7e5078d33680b3.cw;
    Integer SLIDE_ENTER = 0x2D0004;
    Integer SLIDE_EXIT = 0x2D0005;
}
