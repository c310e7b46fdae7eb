package calsalio.quadbikespro.wrap;

import com.solsalor.client.spi.NamedService;

import java.util.Map;

/**
 * An interstitial ad network as the {@link InterstitialManager} drives it. Services are created
 * by the service loader under the type "interstitial" and ordered by their key.
 */
public interface InterstitialService extends NamedService, OrderedItem {

	String getName();

	void initialize(Map initConfiguration);

	/** Whether an ad can be shown now; a service that is not ready tells its listener. */
	boolean isReady();

	/** Whether the named activity class belongs to this network. */
	boolean isActivityClass(String activityName);

	void show();

	/** Clicks go to acceptPrimary, displays to acceptSecondary, "not ready" to acceptTertiary. */
	void setListener(TextSink listener);

	void pause();

	void resume();

	void destroy();

	void onStart();

	void onStop();

	void onClose();

	void onDismiss();
}
