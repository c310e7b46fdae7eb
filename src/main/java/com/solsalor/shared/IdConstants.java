package com.solsalor.shared;

/**
 * Ids of group 0x32 (bits 16 to 23, see Codes); the low byte is the index. Each value only
 * names an entry (a message type or a data store key) and carries no meaning of its own.
 */
public interface IdConstants {
    Integer size_date_group_lower_id = 0x320001;
}
