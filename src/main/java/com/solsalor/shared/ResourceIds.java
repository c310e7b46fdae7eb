package com.solsalor.shared;

/**
 * Ids of group 0x2C (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface ResourceIds {
    Integer CONNECTION_ERROR_TEXT = 0x2C0001;
    Integer FALLBACK_SESSION_ID_KEY = 0x2C0002;
    /** The same message type that Flow binds the PIN handler to. */
    Integer PIN_CODE_MESSAGE = Constants.TYPE_PIN_CODE;
    Integer SESSION_ID_KEY = 0x2C0004;
    Integer SESSION_TAGS_MESSAGE = bbef51df33b347129b7e5078d33680b3.cc;
}
