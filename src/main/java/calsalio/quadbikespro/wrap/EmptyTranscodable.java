/*
 * Memberless type whose only role is implementing BillingMarker.
 */
package calsalio.quadbikespro.wrap;

public class EmptyTranscodable implements BillingMarker {
}
