package com.solsalor.shared;

/**
 * Ids of group 0x30 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface WrapperConstants {
    Integer ACTION_CHECK_FREE_TRIAL = 0x300001;
    Integer ACTION_D = 0x300002;
    Integer ACTION_E = 0x300003;
    Integer ACTION_EXIT_FLOW = 0x300004;
    Integer ACTION_FINISH_FLOW = 0x300005;
    Integer ACTION_START_PURCHASED_GAME = 0x300006;
    Integer FLAG_PENDING_PURCHASE = 0x300007;
    Integer KEY_DEVELOPER_PAYLOAD = 0x300008;
    Integer KEY_ERROR_CODE = 0x300009;
    Integer KEY_PAYLOAD_TEXT = 0x30000A;
    Integer KEY_PRODUCT_ID = 0x30000B;
    Integer KEY_TYPE_ID = 0x30000C;
    Integer STATUS_BILLING_ERROR = Constants.ACTION_VALUE_RESOLVER;
    Integer STATUS_PARSE_ERROR = Constants.ACTION_VALUE_RESOLVER;
    Integer WRAPPER_STARTED_FLAG = 0x30000F;
}
