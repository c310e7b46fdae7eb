/*
 * Billing exception with no detail, made by passing null to the parent constructor.
 */
package calsalio.quadbikespro.wrap;

public class WrapperFailure extends BillingException {

    private static final long serialVersionUID = -7801908612731301544L;

    public WrapperFailure() {
        super(null);
    }
}
