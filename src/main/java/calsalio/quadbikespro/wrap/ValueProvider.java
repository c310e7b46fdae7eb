/*
 * Supplies an argument array. DEFAULT is one shared EmptyArgs instance.
 */
package calsalio.quadbikespro.wrap;

public interface ValueProvider {
    public static final ValueProvider DEFAULT = new EmptyArgs();

    Object[] getValues();
}
