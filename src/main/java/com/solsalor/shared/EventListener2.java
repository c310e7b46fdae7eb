package com.solsalor.shared;

/**
 * Callback that takes a ProductInfo. EventForwarder passes it the host session.
 */
public interface EventListener2 {
    void handle(ProductInfo event);
}
