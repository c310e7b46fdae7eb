/*
 * Callback that receives an AppModule when an event fires.
 */
package calsalio.quadbikespro.wrap;

public interface SdkEventListener {

	void onEvent(AppModule sdkData);
	
}
