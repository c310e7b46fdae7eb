/*
 * Declares a single callback whose execute method takes and returns nothing.
 */
package calsalio.quadbikespro.wrap;

public interface Callback2 {
	void execute();
}
