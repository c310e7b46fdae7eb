/*
 * Contract for an object that stores one int callers can read and replace.
 */
package com.solsalor.shared;

public interface IntValueHolder {
    void setValue(int v);
    int getValue();
}
