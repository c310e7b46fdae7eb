package com.solsalor.shared;

/**
 * Ids of group 0x22 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface Ids {
    Integer ACTIVE_TEXT_ID = 0x220001;
    /** BooleanFlagMessage, as Flow binds it to ToggleHandler. */
    Integer BOOLEAN_FLAG_MESSAGE = Constants.TYPE_BOOLEAN_FLAG;
    Integer CHANNEL_ID = 0x220003;
    Integer CONSUMER_ID = 0x220004;
    Integer COUNT_FIELD_ID = 0x220005;
    Integer DEFAULT_ACTION_ID = 0x220006;
    Integer DEFAULT_TEXT_ID = 0x220007;
    Integer DEFAULT_VALUE_ID = 0x220008;
    Integer EMPTY_MESSAGE = Constants.TYPE_EMPTY_MESSAGE;
    Integer FADE_ANIMATION = 0x22000A;
    Integer FREE_TRIAL_ENABLED = 0x22000B;
    /** IdMessage, as ServiceAdapter binds it to IdMessageHandler. */
    Integer ID_MESSAGE = bbef51df33b347129b7e5078d33680b3.be;
    Integer NAMED_COUNTER_ID = bbef51df33b347129b7e5078d33680b3.cu;
    Integer NAME_FIELD_ID = 0x22000E;
    Integer PRIORITY = 0x22000F;
    Integer PRODUCT_RECORD = bbef51df33b347129b7e5078d33680b3.cs;
    Integer RESULT_ID = Constants.SEQUENCE_END;
    Integer SDK_SELECTION = 0x220012;
    Integer SLIDE_ANIMATION = 0x220013;
    Integer SLIDE_RESOURCE_ANIMATION = 0x220014;
    Integer SLIDE_TRANSITION = 0x220015;
    Integer TRANSITION_SETTING_ID = 0x220016;
    Integer aC = 0x220017;
    Integer aD = Constants.ACTION_NETWORK_STATUS;
    Integer aG = 0x220019;
    Integer aH = Constants.SEQUENCE_END;
    Integer am = 0x22001B;
    Integer ay = Constants.SEQUENCE_END;
    /** StringSetPayload, SdkRegistry's query of the billing SDKs, as BillingContext binds it. */
    Integer cd = bbef51df33b347129b7e5078d33680b3.cd;
    Integer de = 0x22001E;
    Integer eP = 0x22001F;
    Integer fp = 0x220020;
    Integer fv = 0x220021;
    Integer gE = 0x220022;
    Integer gY = 0x220023;
    Integer go = 0x220024;
    Integer gy = 0x220025;
    Integer t = 0x220026;
}
