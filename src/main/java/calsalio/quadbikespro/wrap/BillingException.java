/*
 * Checked exception that carries the BillingError it was built with.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.BillingError;

public class BillingException extends Exception {
	
	private static final long SERIAL_VERSION = 5867214125981961155L;
	private final BillingError error;
	
	public BillingException(BillingError error) {
		super();
		this.error = error;
	}
	
	public BillingError getError() {
		// A null error is reported as BillingErrors.unspecifiedErrorValue() instead of null.
		return error == null ? BillingErrors.unspecifiedErrorValue() : error;
	}
	
}
