/*
 * Sink that passes the host's session to any received EventListener2 by calling handle; other
 * objects, including null, are ignored.
 */
package com.solsalor.shared;

public class EventForwarder implements ObjectSink {

    private final ServiceHost host;

    public EventForwarder(ServiceHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        if (obj instanceof EventListener2) {
            ((EventListener2) obj).handle(host.getSession());
        }
    }

}
