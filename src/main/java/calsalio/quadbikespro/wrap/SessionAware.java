package calsalio.quadbikespro.wrap;

/**
 * A record that carries the network type it was made on; PurchaseResultForwarder sets it.
 */
public interface SessionAware {
    NetworkType getSession();

    void setSession(NetworkType session);
}
