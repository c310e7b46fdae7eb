package calsalio.quadbikespro.wrap;

/**
 * Handler BillingContext binds to a client billing request: it hands the request to the server
 * like the other requests bound there.
 */
public class ProductListHandler extends PurchaseQueryCommand {
}
