/*
 * Enum with two constants; ANDROID has ordinal 0, FLEXION_SDK ordinal 1.
 */
package com.solsalor.shared;

public enum Platform2 {
    
    ANDROID, FLEXION_SDK
}
