package calsalio.quadbikespro.wrap;

import java.util.Map;

/**
 * Base of the services that show their interstitial in an activity of their own, written in the
 * network's terms; each is joined here to the {@link InterstitialService} contract.
 */
public abstract class AbstractInterstitialService extends AbstractService {

	protected AppModule activityHolder;

	protected TextSink adEventListener;

	public abstract void configure(Map params);

	public abstract boolean hasInterstitial();

	public abstract boolean isCurrentActivity(String refclass);

	public abstract String getProvider();

	public abstract void showInterstitial();

	/** Starts the network's activity once, so that the network is set up before the first show. */
	public abstract void register();

	public void setAdEventListener(TextSink listener) {
		this.adEventListener = listener;
	}

	@Override
	public void onEvent(AppModule sdkData) {
		super.onEvent(sdkData);
		this.activityHolder = sdkData;
	}

	@Override
	public void initialize(Map initConfiguration) {
		configure(initConfiguration);
	}

	@Override
	public boolean isReady() {
		return hasInterstitial();
	}

	@Override
	public boolean isActivityClass(String activityName) {
		return isCurrentActivity(activityName);
	}

	@Override
	public String getName() {
		return getProvider();
	}

	@Override
	public void show() {
		showInterstitial();
	}

	@Override
	public void setListener(TextSink listener) {
		setAdEventListener(listener);
	}
}
