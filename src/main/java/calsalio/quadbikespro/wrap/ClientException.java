/*
 * Checked exception carrying a message and a cause, declared by RecordStore's transaction methods.
 */
package calsalio.quadbikespro.wrap;

public class ClientException extends Exception {
  public ClientException(String message, Throwable cause) {
    super(message, cause);
  }
}
