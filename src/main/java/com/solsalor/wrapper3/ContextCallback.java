/*
 * Callback that receives the WrapperServices instance through onContext.
 */
package com.solsalor.wrapper3;

public interface ContextCallback {

    void onContext(WrapperServices wrapperContext);
}
