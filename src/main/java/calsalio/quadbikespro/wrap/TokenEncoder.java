/*
 * Turns a numeric token into short codes built from its last five hexadecimal digits, either as
 * XOR-ciphered hex or as a six-digit decimal code, and compares tokens by that code.
 */
package calsalio.quadbikespro.wrap;

public final class TokenEncoder {

	/**
	 * Obfuscation salt
	 */
	private static final String SALT = "autorun";

	public static String encode(long token) {
		String tokenStr = Long.toString(token, 16);
		// Tokens with fewer than five hex digits make substring throw
		// StringIndexOutOfBoundsException, which encode lets propagate.
		String subToken = tokenStr.substring(tokenStr.length() - 5);

		// obfuscate the token with an XOR cipher
		StringBuilder sb = new StringBuilder();
		for (int i = 0, s = 0; i < subToken.length(); i++) {
			sb.append((char) (subToken.charAt(i) ^ SALT.charAt(s++)));
			if (s == SALT.length()) {
				s = 0;
			}
		}
		byte[] qq = sb.toString().getBytes();
		sb.setLength(0);

		for (int i = 0; i < qq.length; i++) {
			String qx = Integer.toHexString(qq[i]);
			if (qx.length() < 2) {
				sb.append("0");
			}
			sb.append(qx);
		}
		return sb.toString();
	}

	public static boolean matches(String encodedToken, long toMatch) {
		try {
			// The encoded token is parsed as a decimal long; parse failures and tokens that are
			// too short return false.
			long token = Long.valueOf(encodedToken);
			String known = toShortCode(token);
			String suspect = toShortCode(toMatch);
			return known.equals(suspect);
		} catch (NumberFormatException e) {
			return false;
		} catch (StringIndexOutOfBoundsException e) {
			return false;
		}
	}

	public static String toShortCode(long token) {
		String tokenStr = Long.toString(token, 16);
		String subToken = tokenStr.substring(tokenStr.length() - 5);
		// Example: 0x12345 gives 74565, which is padded on the right to 745650.
		int result = Integer.parseInt(subToken, 16);
		String shortCodeStr = Integer.toString(result % 1000000);
		while (shortCodeStr.length() < 6) {
			shortCodeStr += "0";
		}
		return shortCodeStr;
	}
}
