/*
 * Annotation with a required int limit and a boolean enabled switch.
 */
package calsalio.quadbikespro.wrap;

public @interface FeatureLimit {
    int limit();

    boolean enabled();
}
