package calsalio.quadbikespro.wrap;

/**
 * Builder step after the transition is chosen: goes on to the screen's bars.
 */
public interface ScreenConfigurator {

	ScreenProvider getSession();
}
