/*
 * Billing error categories; valueOfName needs an exact constant name, and cloneValues returns a
 * separate copy of the constants.
 */
package calsalio.quadbikespro.wrap;

public enum BillingErrorType {
   NETWORK_ERROR,
   AUTH_ERROR,
   BILLING_NOT_AVAILABLE;

   public static BillingErrorType valueOfName(String name) {
       return Enum.valueOf(BillingErrorType.class, name);
   }

   public static BillingErrorType[] cloneValues() {
       return values().clone();
   }
}
