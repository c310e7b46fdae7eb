/*
 * Declares a readiness check, a URI allow check and a domain block check.
 */
package calsalio.quadbikespro.wrap;

public interface AccessPolicy {

  boolean isReady();

  boolean isAllowed(String uri);

  boolean isBlocked(String domain);
}
