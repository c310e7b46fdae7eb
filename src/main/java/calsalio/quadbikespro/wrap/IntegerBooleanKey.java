/*
 * Value key built from an Integer id and a Boolean enabled flag, used where keys are compared by
 * content. equals and hashCode both use the two values, so equal keys hash alike. Reading one from
 * a stream is not supported.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;

final class IntegerBooleanKey extends FlagValue {

    IntegerBooleanKey(final Integer createdUtcTime, final Boolean entryId) {
        super(createdUtcTime, entryId);
    }

    @Override
    public void readFrom(final DataInputStream inputStream) {
        // This key is never read from a stream.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(final Object o) {
        boolean isEqual = false;
        // Both getters must return non-null on this object, because a null id or flag throws
        // NullPointerException in the comparison.
        if (o instanceof IntegerBooleanKey) {
            Integer createdUtcTime = ((IntegerBooleanKey) o).getId();
            Boolean entryId = ((IntegerBooleanKey) o).getEnabled();
            isEqual = getId().equals(createdUtcTime)
                && getEnabled().equals(entryId);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines the two hashes with the usual multiplier of 31, starting from 1: the result is
        // 31 * (31 + idHash) + flagHash.
        result = prime * result + getId().hashCode();
        result = prime * result + getEnabled().hashCode();
        return result;
    }

}
