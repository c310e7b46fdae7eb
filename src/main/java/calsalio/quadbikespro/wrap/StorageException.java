/*
 * Checked exception with no message or fields of its own beyond a fixed serialVersionUID.
 */
package calsalio.quadbikespro.wrap;

public class StorageException extends Exception {

	private static final long serialVersionUID = -8072454259480695148L;
}
