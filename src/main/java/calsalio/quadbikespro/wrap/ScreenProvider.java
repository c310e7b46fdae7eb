/*
 * Entry points returning a RequestBuilder3 per bar layout, or a ChildProvider.
 */
package calsalio.quadbikespro.wrap;

public interface ScreenProvider {

	RequestBuilder3 withTopBar();

	RequestBuilder3 withBottomBar();

	RequestBuilder3 withSideBar();

	RequestBuilder3 withNoBars();

	ChildProvider withPadding();

}
