/*
 * Single-method callback interface that receives a ServiceContext to handle.
 */
package calsalio.quadbikespro.wrap;

public interface Callback {
    public void handle(ServiceContext event);
}
