package calsalio.quadbikespro.wrap;

/**
 * Base of the interstitial services. The client context is injected through
 * {@link SdkEventListener} when the service is dispatched to the context's sinks.
 */
public abstract class AbstractService implements InterstitialService, SdkEventListener {

	public AppModule host;

	public TextSink listener;

	@Override
	public void onEvent(AppModule sdkData) {
		this.host = sdkData;
	}

	@Override
	public void setListener(TextSink listener) {
		this.listener = listener;
	}

	@Override
	public String getParams() {
		return getName();
	}

	@Override
	public Object getKey() {
		return getName();
	}

	public void loadAd() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void destroy() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onDismiss() {
	}
}
