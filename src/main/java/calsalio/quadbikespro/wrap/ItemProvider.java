package calsalio.quadbikespro.wrap;

/**
 * Builder step after a container is filled: tags it, or moves on.
 */
public interface ItemProvider {

	SessionProvider getItem(Integer item);

	MetadataProvider getPayload();

}
