package com.solsalor.shared;

/**
 * Ids of group 0x26 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface SharedConstants {
    Integer CONFIG_ALIAS = 0x260001;
    Integer CONFIG_CHANNEL_ID = 0x260002;
    Integer CONFIG_COUNTRY = 0x260003;
    Integer CONFIG_IMSI = 0x260004;
    Integer CONFIG_LANGUAGE = 0x260005;
    Integer CONFIG_ORIGIN = 0x260006;
    Integer CONFIG_ORIGIN_CID = 0x260007;
    Integer CONFIG_PROMO = 0x260008;
    Integer CONFIG_SESSION_ID = 0x260009;
    Integer CONFIG_TERMINAL_ID = 0x26000A;
    Integer DELIVERY_ERROR = 0x26000B;
    Integer DELIVERY_FAILED = Constants.ACTION_DIALOG;
    Integer DELIVERY_RESULT = Constants.SEQUENCE_END;
    Integer ERROR_DIALOG_ID = 0x26000E;
    Integer GROUP_ID = 0x26000F;
    Integer KEY_CODE = 0x260010;
    Integer KEY_CODE_FALLBACK = 0x260011;
    Integer KEY_ENABLED = 0x260012;
    Integer KEY_FIRST_FLAG = 0x260013;
    Integer KEY_LABEL = 0x260014;
    Integer KEY_MINOR_VERSION = 0x260015;
    Integer KEY_NAME = 0x260016;
    Integer KEY_PARAM_A = 0x260017;
    Integer KEY_PARAM_B = 0x260018;
    Integer KEY_SECOND_FLAG = 0x260019;
    Integer KEY_TITLE = 0x26001A;
    Integer KEY_URL = 0x26001B;
    Integer PROFILE_RECORD_ID = MessageTypes.PROFILE_RECORD;
    Integer RESULT_OK = Constants.SEQUENCE_END;
    Integer SCORE_RECORD_ID = Constants.TYPE_SCORE_RECORD2;
    Integer SHOW_VIEW = Constants.TYPE_SHOW_VIEW;
    Integer SLIDE_ENTER_RES_ID = 0x260020;
    Integer TYPED_RECORD_ID = bbef51df33b347129b7e5078d33680b3.bO;
}
