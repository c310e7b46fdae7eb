package calsalio.quadbikespro.wrap;

/**
 * The details of a ProviderOption.
 */
public interface OptionDetails {
}
