package calsalio.quadbikespro.wrap;

/**
 * Supplies the builders for each screen region, plus a ChildProvider.
 */
public interface ScreenProvider {

	RequestBuilder3 getHeaderBuilder();

	RequestBuilder3 getContentBuilder();

	RequestBuilder3 getFooterBuilder();

	RequestBuilder3 getOverlayBuilder();

	ChildProvider getChildProvider();

}
