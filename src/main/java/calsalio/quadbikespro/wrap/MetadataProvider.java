/*
 * Declares one accessor, getMetadata, returning a SessionProvider.
 */
package calsalio.quadbikespro.wrap;

public interface MetadataProvider {
    SessionProvider getMetadata();
}
