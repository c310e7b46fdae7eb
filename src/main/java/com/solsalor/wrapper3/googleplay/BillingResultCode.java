/*
 * Result codes matched by position: requests compare raw response codes against
 * RESULT_OK.ordinal(), so the order of the constants matters.
 */
package com.solsalor.wrapper3.googleplay;

public enum BillingResultCode {
	RESULT_OK,
	RESULT_USER_CANCELED,
	RESULT_SERVICE_UNAVAILABLE,
	RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE,
	RESULT_DEVELOPER_ERROR,
	RESULT_ERROR;
	
	/**
	 * Any index outside 0..6, such as -1 or 7, maps to RESULT_ERROR.
	 */
	public static BillingResultCode fromIndex(int index) {
		BillingResultCode[] copy = copyValues();
		return index >= 0 && index < copy.length ? copy[index] : RESULT_ERROR;
	}
	
	/**
	 * valueOf throws IllegalArgumentException for an unknown name.
	 */
	public static BillingResultCode fromName(String name) {
		return Enum.valueOf(BillingResultCode.class, name);
	}
	
	public static BillingResultCode[] copyValues() {	
		return BillingResultCode.values().clone();
	}
}
