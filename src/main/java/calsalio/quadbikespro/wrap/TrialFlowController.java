package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ui.Text;
import com.solsalor.util.StringUtil;
import com.solsalor.wrapper3.WIntentService;
import com.solsalor.wrapper3.WrapperServices;

import java.io.IOException;

public class TrialFlowController {
	private static final String logTag = "FlexionAW3-" + TrialFlowController.class.getSimpleName();
	private final KeyValueStore store;
	private final TrialScreens ui;
	private final TrialTracker ads;
	private final BoardViewHost adPresenter;
	private final ActivityProvider host;
	private final OrientationController trialTimer;
	private final WrapperServices services;
	private Intent serviceIntent;

	public TrialFlowController(ActivityProvider host, WrapperServices services, TrialScreens ui, TrialTracker ads) {
		this.host = host;
		this.services = services;
		this.ui = ui;
		this.ads = ads;
		this.store = host.getStore();
		this.trialTimer = services.getOrientationController();
		this.adPresenter = services.getBoardViewHost();
	}

	/**
	 * The timer is reset before the expiry check so a stale pending tick cannot fire after the
	 * state changes.
	 */
	private void applyTrialState(boolean restoredState) {
		this.trialTimer.reset();
		if(this.store.get(Keys.CANCEL_PENDING_FLAG, FlagValue.OFF).getValue().booleanValue()) {
			this.services.getScheduler().cancelPending();
		}

		if(this.isTrialExpired()) {
			// An expired trial only records the flag; onResume reads it to show the expired screen
			// instead of starting the flow.
			FlagValue expiredFlag = new FlagValue(Keys.TRIAL_EXPIRED_FLAG, Boolean.valueOf(true));
			this.store.put(expiredFlag);
		} else {
			FreeTrialManager.start(this.host);
			this.services.getFlow().begin(restoredState);
		}

	}

	/**
	 * Sessions of an hour or more (3600 seconds) skip starting the background service.
	 */
	private boolean isLongSession(int seconds) {
		return seconds >= 3600;
	}

	private void launchService(int seconds) {
		// The intent is created once and reused, so onStop can stop the same intent that was
		// started.
		if(this.serviceIntent == null) {
			this.serviceIntent = new Intent(this.host.getContext(), WIntentService.class);
		}

		// The extra is overwritten each launch, so the service sees only the latest seconds value.
		this.serviceIntent.putExtra("kiss", seconds);
		this.services.getServiceLauncher().start(this.serviceIntent);
	}

	private String getActivityClassName(Activity activity) {
		return activity.getComponentName() == null?null:activity.getComponentName().getClassName();
	}

	private void ensureTextSet() {
		Text text = this.services.getTexts().find(Keys.DEFAULT_TEXT);
		if(StringUtil.isEmpty(text.getValue())) {
			this.store.put(new Text(Keys.DEFAULT_TEXT, this.services.getDefaultText()));
		}

	}

	/**
	 * A failed commit resets the whole session rather than leaving partial state.
	 */
	private void commitStore() {
		try {
			this.store.commit();
		} catch (ClientException e) {
			this.resetSession();
		}
	}

	private void incrementLaunchCount() {
		// A missing count starts from the default number, so the first launch stores default plus
		// one.
		Integer count = Integer.valueOf(this.store.get(Keys.LAUNCH_COUNT, TypedId.DEFAULT_NUMBER).getValue().intValue() + 1);
		this.store.put(new TypedId(Keys.LAUNCH_COUNT, count));
	}

	private AdScreen getCurrentAd() {
		return this.adPresenter.getBoard() != null?this.adPresenter.getBoard().findScreen(Keys.ACTIVE_SCREEN):null;
	}

	private boolean isResumed() {
		return this.adPresenter.getBoard() != null && this.adPresenter.getBoard().isShown() && this.getState() == WrapperState.RESUMED;
	}

	private WrapperState getState() {
		return this.services.getStateHolder().getState();
	}

	private boolean isStarted() {
		return this.getState() == WrapperState.STARTED;
	}

	private boolean isFreeTrialRunning() {
		return this.getState() == WrapperState.FREE_TRIAL_RUNNING;
	}

	private boolean isTrialRunningInBackground() {
		return this.getState() == WrapperState.FREE_TRIAL_RUNNING_IN_BACKGROUND;
	}

	private boolean isTrialExpired() {
		return this.getState() == WrapperState.FREE_TRIAL_EXPIRED || this.isTrialExpiredInBackground();
	}

	private boolean isTrialExpiredInBackground() {
		return this.getState() == WrapperState.FREE_TRIAL_EXPIRED_IN_BACKGROUND;
	}

	private boolean isPausedNotDisplayed() {
		return this.getState() == WrapperState.PAUSED && !this.store.get(Keys.DISPLAYED_FLAG, FlagValue.OFF).getValue().booleanValue();
	}

	void onBackground(Activity activity) {
	}

	void onCreate(Bundle bundle) {
		try {
			this.store.load();
		} catch (ClientException e) {
			this.resetSession();
		}

		this.services.restoreState(bundle);
		this.applyTrialState(true);
	}

	void endSession() {
		this.incrementLaunchCount();
		this.store.put(new TypedId(Keys.SESSION_COUNTER, Integer.valueOf(0)));
		this.commitStore();
		this.services.getBoardQueue().flush();
		this.ui.refresh();
	}

	void onExit() {
		FreeTrialManager.onExit();
	}

	void onHome() {
		this.store.put(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(0)));
		this.commitStore();
		if(!this.isTrialRunningInBackground()) {
			this.ui.showExpired();
		}

	}

	boolean onKeyDown(Integer keyCode, KeyEvent event) {
		boolean handled = true;
		if(this.services.getKeyPolicy().interceptsKeys()) {
			Boolean backBlocked = this.store.get(Keys.BACK_KEY_BLOCKED, FlagValue.OFF).getValue();
			// Key code 4 is the Android back key; repeats and a blocked back key fall through as
			// unhandled.
			if(keyCode.intValue() == 4 && event.getRepeatCount() == 0 && !backBlocked.booleanValue()) {
				AdScreen currentAd = this.getCurrentAd();
				// The presenter goes back only when no active screen handles back itself.
				if(currentAd == null || !currentAd.handlesBack()) {
					this.adPresenter.goBack();
				}
			} else {
				handled = false;
			}
		}

		// When keys are not intercepted the event is still reported as handled.
		return handled;
	}

	void onPause(Activity activity, String source) {
		WrapperState state = this.services.getStateHolder().getState();
		// A trial running in background closes the activity instead of reattaching it.
		if(WrapperState.FREE_TRIAL_RUNNING_IN_BACKGROUND.equals(state)) {
			activity.finish();
		} else {
			this.host.setActivity(activity);
			try {
				// The store is reloaded before attaching the UI so later reads see persisted
				// values.
				this.store.load();
			} catch (ClientException e) {
				this.resetSession();
			}

			this.ui.attach(activity);
			this.ui.setSource(source);
			this.ensureTextSet();
			// Connection opening and flag resets are skipped for an expired trial.
			if(!this.isTrialExpired()) {
				try {
					this.services.getConnection().open();
				} catch (IOException e) {
					this.resetSession();
				}

				this.store.put(new FlagValue(Keys.LAUNCH_FLAG, Boolean.FALSE));
				this.store.put(new FlagValue(Keys.SESSION_FLAG, Boolean.FALSE));
				// Assumes getComponentName is non-null here, unlike getActivityClassName.
				this.store.put(new CodedString(Keys.ACTIVITY_CLASS_NAME, activity.getComponentName().getClassName()));
			}

			this.applyTrialState(false);
		}
	}

	void onResume(Activity activity) {
		FreeTrialManager.onResume();
		this.host.setActivity(activity);
		if(this.store.get(Keys.TRIAL_EXPIRED_FLAG, FlagValue.OFF).getValue().booleanValue()) {
			this.services.getFlow().show(Keys.EXPIRED_SCREEN.intValue());
		} else {
			BoardState pendingBoard = this.services.getBoardQueue().poll();
			// A pending timer takes precedence over a queued board; the queue is still polled and
			// its entry dropped.
			if(this.trialTimer.isPending()) {
				this.trialTimer.reset();
				this.adPresenter.showBoard();
			} else if(this.adPresenter.getBoard() == null && pendingBoard != null) {
				this.adPresenter.setBoard(pendingBoard);
			}
		}
	}

	void onRestart(Activity activity) {
		this.host.setActivity(activity);
		// Restart re-runs the UI when started or paused without display; otherwise only a
		// background expiry shows the expired screen.
		if(!this.isStarted() && !this.isPausedNotDisplayed()) {
			if(this.isTrialExpiredInBackground()) {
				this.ui.showExpired();
			}
		} else {
			this.ui.restart();
		}
	}

	void onResumeSession() {
		FreeTrialManager.onSessionResume();
		this.commitStore();
		this.ui.resume();
	}

	void onPauseSession() {
		FreeTrialManager.onPause();
		this.commitStore();
		this.host.getSessionTracker().pause();
	}

	void onStart() {
		this.host.getSessionTracker().start();
	}

	void onStop() {
		// Trial seconds and the session counter are zeroed only while the trial runs in the
		// foreground.
		if(this.isFreeTrialRunning()) {
			this.store.put(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(0)));
			this.store.put(new TypedId(Keys.SESSION_COUNTER, Integer.valueOf(0)));
			this.commitStore();
			this.services.getServiceLauncher().stop(this.serviceIntent);
		}

		this.ui.stop();
	}

	void onUserLeave() {
		FreeTrialManager.onUserLeave();
	}

	/**
	 * Counter zeroing and a best-effort commit come first so persisted state is cleared even if
	 * later teardown fails.
	 */
	void resetSession() {
		this.store.put(new TypedId(Keys.SESSION_COUNTER, Integer.valueOf(0)));

		try {
			this.store.commit();
		} catch (ClientException e) {
			// a failed commit is ignored while resetting
			;
		}

		this.services.getTimer().stop();
		this.services.getScheduler().clear();
		this.ui.dismiss();
		this.ui.clearState();
		this.ui.stop();
	}

	void saveState(Bundle bundle) {
		this.services.saveState(bundle);
	}

	boolean isActivityAllowed(Activity activity) {
		boolean allowed;
		// No activity is allowed before initialization, and the host activity is not updated then.
		if(this.getState() == WrapperState.UNINITIALIZED) {
			allowed = false;
		} else {
			this.host.setActivity(activity);
			allowed = this.services.getWhitelist().contains(this.getActivityClassName(activity));
			if(!allowed) {
				// A non-whitelisted activity is still allowed while ads are active.
				allowed = this.ads.isActive();
			}
		}

		return allowed;
	}

	void startSession() {
		this.incrementLaunchCount();
		this.store.put(new FlagValue(Keys.SESSION_FLAG, Boolean.FALSE));
		this.commitStore();
		this.services.getBoardQueue().flush();
		this.ui.refresh();
		int seconds = this.store.get(Keys.TRIAL_SECONDS, TypedId.DEFAULT_NUMBER).getValue().intValue();
		// The launch count and flag are committed before the service starts, so the service sees
		// saved state.
		if(!this.isLongSession(seconds)) {
			this.launchService(seconds);
		}

	}

	void checkPendingAd() {
		// The pending board is shown only while its view is shown and the wrapper is resumed.
		if(this.trialTimer.isPending() && this.isResumed()) {
			this.trialTimer.reset();
			this.adPresenter.showBoard();
		}

	}
}
