/*
 * Issues random nonces from a SecureRandom and remembers them in a static set, so a later response
 * can be checked with isNonceKnown and a nonce dropped with forgetNonce.
 */
package com.solsalor.wrapper3.googleplay;

import java.security.SecureRandom;
import java.util.HashSet;

public class NonceManager {
    private static final SecureRandom random = new SecureRandom();
    private static final HashSet issuedNonces = new HashSet();

    public static long generateNonce() {
        long nonce = random.nextLong();
        issuedNonces.add(nonce);
        return nonce;
    }

    public static void forgetNonce(long nonce) {
        issuedNonces.remove(nonce);
    }

    public static boolean isNonceKnown(long nonce) {
        return issuedNonces.contains(nonce);
    }
}
