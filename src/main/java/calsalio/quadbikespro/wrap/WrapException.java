/*
 * Checked exception that carries only a message and no cause.
 */
package calsalio.quadbikespro.wrap;

public class WrapException extends Exception {
   public WrapException(String message) {
      super(message);
   }
}
