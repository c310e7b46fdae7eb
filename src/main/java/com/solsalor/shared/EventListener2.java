package com.solsalor.shared;

/**
 * Callback that takes an Event. EventForwarder passes it the host session.
 */
public interface EventListener2 {
    void handle(Event event);
}
