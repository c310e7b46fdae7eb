/*
 * Converts between ItemType and the store's type strings: "inapp" maps to IN_APP, and any other
 * string, null included, maps to SUBSCRIPTION, with the same split in reverse.
 */
package com.solsalor.sdk.billing.googleplay.v3;

import com.solsalor.sdk.billing.ItemType;

public class ItemTypeConverter {
	private static final String IN_APP_TYPE = "inapp";
	private static final String SUBSCRIPTION_TYPE = "subs";

	ItemType toItemType(String id) {
		if (IN_APP_TYPE.equals(id)) {
			return ItemType.IN_APP;
		}
		else {
			return ItemType.SUBSCRIPTION;
		}
	}

	String toTypeString(ItemType itemType) {
		if (itemType == ItemType.IN_APP) {
			return IN_APP_TYPE;
		}
		else {
			return SUBSCRIPTION_TYPE;
		}
	}
}
