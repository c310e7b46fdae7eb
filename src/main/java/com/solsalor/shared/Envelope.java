/*
 * Combines ITranscodable, EventListener2 and Identifiable with header, origin and label getters.
 */
package com.solsalor.shared;

public interface Envelope extends ITranscodable, EventListener2, Identifiable {
	@Override
	Integer getId();

	Version getHeader();

	ProductInfo getOrigin();

	String getLabel();
}
