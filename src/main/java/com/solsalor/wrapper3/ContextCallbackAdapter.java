/*
 * Object sink that hands its fixed WrapperServices to each accepted object implementing
 * ContextCallback and ignores any other object.
 */
package com.solsalor.wrapper3;

import com.solsalor.shared.ObjectSink;

/**
 * Injects the {@link WrapperServices} context into all {@link ContextCallback} elements.
 */
public class ContextCallbackAdapter implements ObjectSink {

    private final WrapperServices target;

    public ContextCallbackAdapter(WrapperServices target) {
        this.target = target;
    }

    @Override
    public void accept(Object t) {
        // instanceof is false for null, so null input is dropped without error.
        if (t instanceof ContextCallback) {
            ContextCallback callback = (ContextCallback) t;
            callback.onContext(target);
        }
    }
}
