package calsalio.quadbikespro.wrap;

import android.content.Context;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Gives the JCE provider that PasswordCipher installs under the "BC" name: the app's own copy of
 * Bouncy Castle, which serves the PBE algorithm the encrypted store uses.
 */
public final class CryptoProviderFactory {

	private CryptoProviderFactory() {
	}

	public static Provider create(Context context) {
		return new BouncyCastleProvider();
	}
}
