/*
 * Lets an object be given an Android Activity through attachActivity.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;

public interface ActivityAware {
    void attachActivity(Activity activity);
}
