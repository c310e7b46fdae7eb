package com.solsalor.shared;

/**
 * Ids of group 0x29 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface IntEq {
    Integer AD_FEATURE_ENABLED = 0x290001;
    Integer AD_FEATURE_FLAG = 0x290002;
    Integer AD_PLACEMENT = 0x290003;
    Integer ANDROID_VERSION_EXCEPTION = 0x290004;
    Integer APP_INFO_MESSAGE = bbef51df33b347129b7e5078d33680b3.bZ;
    Integer DOWN_SLOT_INDEX = 0x290006;
    Integer INVALID_STATE = Constants.ACTION_DIALOG;
    Integer NETWORK_AVAILABLE = 0x290008;
    Integer OPERATION_SUCCESS = Constants.SEQUENCE_END;
    Integer PUSH_REGISTRATION_MESSAGE = bbef51df33b347129b7e5078d33680b3.cg;
    Integer SESSION_INFO_MESSAGE = bbef51df33b347129b7e5078d33680b3.bW;
    Integer VIEW_FACTORY = 0x29000C;
}
