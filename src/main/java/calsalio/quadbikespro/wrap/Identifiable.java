/*
 * Contract for objects that expose a string identifier.
 */
package calsalio.quadbikespro.wrap;

public abstract interface Identifiable {
	public abstract String getId();
}
