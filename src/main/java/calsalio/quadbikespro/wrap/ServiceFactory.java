/*
 * Returns a new LayoutBuilder as the ServiceProvider on every call.
 */
package calsalio.quadbikespro.wrap;

public class ServiceFactory {

    public static ServiceProvider create() {
        return new LayoutBuilder();
    }
}
