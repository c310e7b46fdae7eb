package calsalio.quadbikespro.wrap;

/**
 * An item of the dialog's menu: whether it is offered, and the command it runs.
 */
public interface ProviderInfo {
    boolean isEnabled();

    Command getDescriptor();
}
