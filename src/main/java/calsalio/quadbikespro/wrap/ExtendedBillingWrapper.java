/*
 * Marker interface that adds no members to ViewRenderer.
 */
package calsalio.quadbikespro.wrap;

public interface ExtendedBillingWrapper extends ViewRenderer {
}
