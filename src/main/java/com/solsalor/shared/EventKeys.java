package com.solsalor.shared;

/**
 * Ids of group 0x2F (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface EventKeys {
    Integer BILLING_SUPPORTED_CHECKED = 0x2F0001;
    Integer SHOW_INTERSTITIAL = bbef51df33b347129b7e5078d33680b3.bF;
}
