/*
 * Data-query base that stores the WrapperServices given via onContext; wrapper is null until then.
 */
package com.solsalor.wrapper3;

import calsalio.quadbikespro.wrap.BaseDataQuery;

public abstract class WrapperComponent extends BaseDataQuery implements ContextCallback {

	public WrapperServices wrapper;

    @Override
    public void onContext(WrapperServices ctx) {
        this.wrapper = ctx;
    }
}
