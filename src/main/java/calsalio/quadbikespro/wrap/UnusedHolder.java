/*
 * Declares an empty package-private class with no fields or methods.
 */
package calsalio.quadbikespro.wrap;

class UnusedHolder {
}
