/*
 * Builder that enables, builds, starts and stops a ChildProvider; reset returns the builder.
 */
package calsalio.quadbikespro.wrap;

public interface RequestBuilder3 {
	ChildProvider setEnabled(boolean enabled);

	ChildProvider build();

	RequestBuilder3 reset();
	
	ChildProvider start();
	
	ChildProvider stop();
}
