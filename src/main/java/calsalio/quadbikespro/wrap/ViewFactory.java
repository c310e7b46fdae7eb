/*
 * Looks up screen configurators by id, or returns the top screen.
 */
package calsalio.quadbikespro.wrap;

public interface ViewFactory {

  ScreenConfigurator getScreenById(Integer id);

  ScreenConfigurator getTopScreen();
}
