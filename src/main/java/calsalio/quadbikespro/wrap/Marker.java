package calsalio.quadbikespro.wrap;

/**
 * Marker interface.
 */
public interface Marker {
}
