package com.solsalor.shared;

/**
 * Ids of group 0x24 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface ConfigKeys {
    Integer BACKGROUND_COLOR = 0x240001;
    Integer CALLS_BEFORE_TRIAL = 0x240002;
    Integer CALLS_SAVED = 0x240003;
    Integer COUNT = 0x240004;
    Integer FOREGROUND_COLOR = 0x240005;
    Integer HIGHLIGHT_COLOR = 0x240006;
    Integer LABEL = 0x240007;
    Integer LAYOUT_SPEC_ID = Constants.TYPE_LAYOUT_SPEC;
    Integer LIST_PAYLOAD_ID = Constants.TYPE_LIST_PAYLOAD;
    Integer NOOP_PAYLOAD_ID = Constants.TYPE_NOOP_PAYLOAD;
    Integer SUBSCRIPTION_FALLBACK = 0x24000B;
    Integer TITLE = 0x24000C;
    Integer TRIAL_ACTIVE = 0x24000D;
    Integer TRIAL_CALLS_LEFT = 0x24000E;
    Integer TRIAL_CALLS_TOTAL = 0x24000F;
    Integer TRIAL_PENDING = 0x240010;
    Integer TRIAL_PURCHASE_FLAG = 0x240011;
    Integer TRIAL_RECORD_ID = Constants.TYPE_TRIAL_RECORD;
    Integer TRIAL_USED = 0x240013;
    Integer VALUE_PAYLOAD_ID = bbef51df33b347129b7e5078d33680b3.aR;
}
