/*
 * Contract for an option that reports whether it is available, its name and its details.
 */
package calsalio.quadbikespro.wrap;

public interface ProviderOption {
    boolean isAvailable();

    String getName();

    OptionDetails getDetails();
}
