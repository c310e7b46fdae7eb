/*
 * Contract for objects that can be dismissed with a single call.
 */
package calsalio.quadbikespro.wrap;

public abstract interface Dismissible {
	public abstract void dismiss();
}
