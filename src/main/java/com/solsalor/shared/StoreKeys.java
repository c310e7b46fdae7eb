package com.solsalor.shared;

/**
 * Ids of group 0x27 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface StoreKeys {
    Integer ATTEMPT_LIMIT = 0x270001;
    Integer FREE_TRIAL_WINDOW = Keys.TRIAL_SECONDS;
    Integer PENDING_PURCHASE = 0x270003;
    Integer POLL_STATUS = 0x270004;
    Integer PRODUCT_ID = 0x270005;
    Integer RESTORE_PENDING = 0x270006;
    Integer TIMEOUT_SECONDS = 0x270007;
}
