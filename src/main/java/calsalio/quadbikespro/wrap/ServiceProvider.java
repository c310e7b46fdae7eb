/*
 * Declares accessors for a ScreenConfigurator and a ViewFactory.
 */
package calsalio.quadbikespro.wrap;

public interface ServiceProvider {

    ScreenConfigurator getPayments();

    ViewFactory getPreferences();

}
