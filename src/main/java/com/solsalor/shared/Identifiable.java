/*
 * Single getter returning the id as a boxed Integer, so null is representable.
 */
package com.solsalor.shared;

public interface Identifiable {
    Integer getId();
}
