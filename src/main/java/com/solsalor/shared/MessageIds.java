package com.solsalor.shared;

/**
 * Ids of group 0x2A (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface MessageIds {
    Integer DEFAULT_TEXT = 0x2A0001;
    Integer DIALOG_CODE = 0x2A0002;
    Integer DIALOG_RESULT = Constants.SEQUENCE_END;
    Integer DIALOG_SCREEN = 0x2A0004;
    /** A text of the resource slot 0x09, whose six-digit ids a page's placeholder can name. */
    Integer DIALOG_TEXT = 0x0900F7;
    Integer INT_MESSAGE = bbef51df33b347129b7e5078d33680b3.bR;
    Integer PURCHASE_IN_PROGRESS = 0x2A0007;
    Integer VIEW_TARGET = 0x2A0008;
}
