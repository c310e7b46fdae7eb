package calsalio.quadbikespro.wrap;

import java.util.Map;

/**
 * The interstitial session of the ad-gated trial (see {@link FreeTrialManager}).
 */
public abstract class BaseInterstitial {

	public abstract void setListener(TextSink listener);

	public abstract void init(Map properties);

	/** Picks the service to show next; false when none is available. */
	public abstract boolean prepare();

	public abstract boolean isEnabledFor(String reason);

	public abstract String getActiveServiceName();

	public abstract void show();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onStart();

	public abstract void onStop();

	public abstract void onDestroy();

	public abstract void onClose();

	public abstract void onDismiss();
}
