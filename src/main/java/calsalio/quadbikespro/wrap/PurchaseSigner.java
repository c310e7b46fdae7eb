/*
 * Signs a string with an RSA private key given as Base64 PKCS#8 bytes, using SHA1withRSA. It
 * returns the signature as Base64 text.
 */
package calsalio.quadbikespro.wrap;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class PurchaseSigner implements StringCombiner {

	@Override
	public String combine(String key, String signingSource) {
		// Stays an empty string if any step throws, because the catch only logs, so callers get no
		// exception.
		String signedString = "";
		try {
			byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(decodedKey));

			Signature sig = Signature.getInstance("SHA1WithRSA");
			sig.initSign(privateKey);
			// getBytes uses the platform default charset, so the bytes signed depend on it.
			sig.update(signingSource.getBytes());
			byte[] signature = sig.sign();

			// With DEFAULT flags, Android's Base64 wraps long output with line breaks and ends it
			// with a newline.
			signedString = Base64.encodeToString(signature, Base64.DEFAULT);
		} catch (Exception e) {
			Log.d("FlexionClientBilling-SIG", "Signing purchase failed for '" + signingSource + "'.");
		}

		return signedString;
	}

}
