package calsalio.quadbikespro.wrap;

/**
 * Looks up screen sets by id or returns the topmost one.
 */
public interface ViewFactory {

  ScreenSet getScreenById(Integer id);

  ScreenSet getTopScreen();
}
