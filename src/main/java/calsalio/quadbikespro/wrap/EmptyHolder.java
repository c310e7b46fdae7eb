/*
 * Package-private class with no fields and no methods.
 */
package calsalio.quadbikespro.wrap;

class EmptyHolder {}
