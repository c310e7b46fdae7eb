/*
 * Empty interface: implementing it adds no methods, only a type to test against.
 */
package com.solsalor.shared;

public interface Marker {

}
