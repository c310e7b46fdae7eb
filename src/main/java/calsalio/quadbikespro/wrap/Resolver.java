/*
 * Contract for mapping string keys to strings, with a readiness check and reset.
 */
package calsalio.quadbikespro.wrap;

public interface Resolver {
	boolean isReady();

	String resolve(String key);

	void reset();
}
