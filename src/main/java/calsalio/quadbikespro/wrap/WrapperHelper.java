/*
 * Package-private final subclass that adds nothing to NoOpListenerProvider beyond a no-argument
 * constructor.
 */
package calsalio.quadbikespro.wrap;

final class WrapperHelper extends NoOpListenerProvider {

	WrapperHelper() {
	}

}
