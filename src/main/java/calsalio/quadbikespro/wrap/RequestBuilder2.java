package calsalio.quadbikespro.wrap;

/**
 * The title stage of the gift dialog chain: set the title, then build the message stage.
 */
public interface RequestBuilder2 {

	RequestBuilder2 withValue(String title);

	RequestBuilder build();
}
