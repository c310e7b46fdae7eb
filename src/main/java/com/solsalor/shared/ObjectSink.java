/*
 * One-method consumer of any object; EventForwarder implements it and ServiceHost.addSink accepts
 * it.
 */
package com.solsalor.shared;

public interface ObjectSink {
    void accept(Object obj);
}
