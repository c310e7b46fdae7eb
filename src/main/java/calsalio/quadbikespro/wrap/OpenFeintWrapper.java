/*
 * Declares an empty class with no fields or methods.
 */
package calsalio.quadbikespro.wrap;

public class OpenFeintWrapper{
}
