package calsalio.quadbikespro.wrap;

/**
 * Builder step that picks how many containers the screen has.
 */
public interface DataProvider {

	MetadataProvider getMainScreen();

	ScreenSet getLeftScreen();

	ScreenSet getRightScreen();

	ScreenSet getExtraScreen();
}
