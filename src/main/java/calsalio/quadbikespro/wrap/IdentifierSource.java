/*
 * Supplies an identifier string together with its matching secret.
 */
package calsalio.quadbikespro.wrap;

public interface IdentifierSource {
	String getIdentifier();
	String getSecret();
}
