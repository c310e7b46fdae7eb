package calsalio.quadbikespro.wrap;

/**
 * Builder step after a container: fill the next one or build.
 */
public interface SessionProvider extends ScreenSet, Repository {

	SessionProvider getDefaultItem();
}
