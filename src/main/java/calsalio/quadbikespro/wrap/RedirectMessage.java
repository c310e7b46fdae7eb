package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;

/**
 * A URL that a checkout page is sent to; Flow binds it to CheckoutRedirectHandler, which reads it
 * as the UrlMessage it is.
 */
public class RedirectMessage extends UrlMessage {

	@Override
	public Integer getId() {
		return Constants.TYPE_REDIRECT;
	}
}
