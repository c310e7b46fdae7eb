package calsalio.quadbikespro.wrap;

/**
 * Implementation that provides no values.
 */
final class EmptyArgs implements ValueProvider {
    /**
     * Returns null rather than an empty array; callers must check for it.
     */
    @Override
    public Object[] getValues() {
        return null;
    }
}
