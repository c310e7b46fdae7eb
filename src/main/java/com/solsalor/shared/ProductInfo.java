package com.solsalor.shared;

/**
 * The product a message is handled for: the SDK version and the platform it runs on.
 */
public interface ProductInfo {
    Version getVersion();

    Platform2 getConfig();
}
