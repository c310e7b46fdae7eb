/*
 * Joins ITranscodable and Identifiable into one type without adding any methods.
 */
package com.solsalor.shared;

public interface Item2 extends ITranscodable, Identifiable {

}
