/*
 * Contract for objects that can refresh themselves with one call.
 */
package calsalio.quadbikespro.wrap;

public abstract interface Refreshable {
	public abstract void refresh();
}
