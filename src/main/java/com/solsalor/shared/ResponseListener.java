package com.solsalor.shared;

/**
 * The client's event bus: delivers a message to the handler bound to its id, or sends it to the
 * service when none is bound here; handler results and service replies are delivered the same way.
 */
public interface ResponseListener {
    void post(Envelope message) throws ServiceException;
}
