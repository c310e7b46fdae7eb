/*
 * Checked exception that carries another exception as its cause.
 */
package calsalio.quadbikespro.wrap;

public class WrapperException extends Exception {
    public WrapperException(Exception e) {
        super(e);
    }
}
