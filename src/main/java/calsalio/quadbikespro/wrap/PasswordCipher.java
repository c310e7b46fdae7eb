/*
 * Password-based encryption and decryption of byte arrays with a 128-bit AES key derived from a
 * fixed salt and iteration count. Each call to process replaces the security provider registered
 * as "BC" with the provider given to the constructor. It then runs the cipher and reinstalls the
 * "BC" provider found at construction time. The two string helpers only join parts with a hyphen.
 */
package calsalio.quadbikespro.wrap;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class PasswordCipher {
	
	private static final String PROVIDER_NAME = "BC";
	
	private static final String ALGORITHM = "PBEWITHSHA256AND128BITAES-CBC-BC";
	private static final String KEY_PREFIX = "DeflectorShield";
	/**
	 * Key length in bits: 1 << 7 = 128; the iteration count 0x35 is 53.
	 */
	private static final int KEY_LENGTH = 1 << 7;
	private static final int ITERATION_COUNT = 0x35;
	private static final byte[] SALT;
	
	static {
		try {
			// The salt is fixed, so the same password always derives the same key. Every Java
			// platform must support UTF-8, so the catch is not expected to run.
			SALT = "YjIxUFkzVTBlVE4wWWpFeGIzRjNhbk0xTlRWNFlYQnZPSEl3Y1RN".getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private final Provider provider;
	private final Provider bcProvider;
	
	public PasswordCipher(Provider provider) {
		this.provider = provider;
		// Captured once so restoreProvider can reinstall the "BC" provider present when this
		// object was built; may be null.
		this.bcProvider = Security.getProvider(PROVIDER_NAME);
	}
	
	private SecretKey deriveKey(final char[] password) throws NoSuchAlgorithmException, NoSuchProviderException,
			InvalidKeySpecException {
		final PBEKeySpec keySpec = new PBEKeySpec(password, SALT, ITERATION_COUNT, KEY_LENGTH);
		final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM, PROVIDER_NAME);
		return keyFactory.generateSecret(keySpec);
	}

	private synchronized void installProvider() {
		Security.removeProvider(PROVIDER_NAME);
		// The supplied provider must itself be named "BC", because the cipher and key factory are
		// looked up by that name; otherwise the lookup throws NoSuchProviderException.
		Security.addProvider(provider);
	}

	private synchronized byte[] process(final char[] password, final byte[] input, final int opMode)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Calls on one instance run under its lock, and the finally block restores the provider
		// even when key derivation or the cipher throws.
		installProvider();
		try {
			final Cipher encrypter = Cipher.getInstance(ALGORITHM, PROVIDER_NAME);
			encrypter.init(opMode, deriveKey(password));
			final byte[] result = encrypter.doFinal(input);
			return result;
		} finally {
			restoreProvider();
		}
	}
	
	private synchronized void restoreProvider() {
		Security.removeProvider(PROVIDER_NAME);
		if(bcProvider != null) {
			Security.addProvider(bcProvider);
		}
	}
	
	public String withPrefix(String value) {
		// Example: withPrefix("x") returns "DeflectorShield-x"; a null value throws on
		// value.length().
		final StringBuilder sb = new StringBuilder(KEY_PREFIX.length() + 1 + value.length());
		sb.append(KEY_PREFIX);
		sb.append("-");
		sb.append(value);
		return sb.toString();
	}
	
	public String join(String prefix, String value) {
		final StringBuilder sb = new StringBuilder(prefix.length() + 1 + value.length());
		sb.append(prefix);
		sb.append("-");
		sb.append(value);
		return sb.toString();
	}
	
	public byte[] encrypt(final String password, final byte[] input) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return process(password.toCharArray(), input, Cipher.ENCRYPT_MODE);
	}

	public byte[] decrypt(final String password, final byte[] input) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return process(password.toCharArray(), input, Cipher.DECRYPT_MODE);
	}
	
}
