/*
 * Reads the current slot index and ad placement from the host's layout factory, then posts a
 * ShowAdTask carrying them and the ad details to the activity's UI thread.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.IntEq;

public class AdEventReporter {
	public static final String CLICK_EVENT = "Click";	
	public static final String HAS_VIDEO_EVENT = "HasVideo";	
	public static final String NO_VIDEO_EVENT = "NoVideo";
	
    final AppModule host;

    public AdEventReporter(AppModule host) {
        this.host = host;
    }

	public void postEvent(String adZone, String adNetwork, String adFormat, long timeoutMillis) {
        // Both values are read here, on the calling thread, and passed into the task as plain
        // values, so later changes to the factory do not affect it.
        int slotIndex = host.getLayoutFactory().put(IntEq.DOWN_SLOT_INDEX, TypedId.NONE).getValue();
        String adPlacement = host.getLayoutFactory().put(IntEq.AD_PLACEMENT, CodedString.EMPTY).getText();
        // Hand the event over to the UI thread
        host.getActivity().runOnUiThread(new ShowAdTask(this, slotIndex, adPlacement, adZone, adNetwork,
            adFormat, timeoutMillis));
	}

}
