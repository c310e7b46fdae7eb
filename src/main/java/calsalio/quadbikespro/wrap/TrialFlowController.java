/*
 * Runs the wrapper's trial and session logic from activity lifecycle hooks, keyed on the
 * WrapperState that services.getInAppBilling().getSession() returns. Store transactions are opened
 * in onCreate and onPause and ended through commitStore in the session, home and stop hooks, so
 * values registered in between are saved together. applyTrialState either marks the trial expired,
 * which onResume turns into the expired screen sequence, or configures the free trial and login
 * flow. Store or extraction failures go to resetSession, which clears state and ends the process.
 */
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
	private final RecordStore store;
	private final GameController ui;
	private final TrialTracker ads;
	private final BoardViewHost adPresenter;
	private final AppModule host;
	private final OrientationController trialTimer;
	private final WrapperServices services;
	/**
	 * Created once on first launch and reused, so later launches send the same intent with a new
	 * extra.
	 */
	private Intent serviceIntent;

	public TrialFlowController(AppModule host, WrapperServices services, GameController ui, TrialTracker ads) {
		this.host = host;
		this.services = services;
		this.ui = ui;
		this.ads = ads;
		this.store = host.getLayoutFactory();
		this.trialTimer = services.getSocial();
		this.adPresenter = services.getCrossPromo();
	}

	/**
	 * Always resets trialTimer, and clears the presenter when CANCEL_PENDING_FLAG is on.
	 * restoredState is true from onCreate and false from onPause. An expired trial only sets
	 * TRIAL_EXPIRED_FLAG, which onResume reads.
	 */
	private void applyTrialState(boolean restoredState) {
		this.trialTimer.reset();
		if(this.store.put(Keys.CANCEL_PENDING_FLAG, FlagValue.OFF).getEnabled().booleanValue()) {
			this.adPresenter.clear();
		}

		if(this.isTrialExpired()) {
			FlagValue expiredFlag = new FlagValue(Keys.TRIAL_EXPIRED_FLAG, Boolean.valueOf(true));
			this.store.register(expiredFlag);
		} else {
			FreeTrialManager.configure(this.host);
			this.services.getFlow().handleLoginResult(restoredState);
		}

	}

	/**
	 * Example: 3599 seconds is not long, so startSession launches the service; 3600 or more skips
	 * it.
	 */
	private boolean isLongSession(int seconds) {
		return seconds >= 3600;
	}

	private void launchService(int seconds) {
		if(this.serviceIntent == null) {
			this.serviceIntent = new Intent(this.host.getContext(), WIntentService.class);
		}

		// The seconds go out under the "kiss" extra key; the service is started through the config
		// service.
		this.serviceIntent.putExtra("kiss", seconds);
		this.services.getConfig().startService(this.serviceIntent);
	}

	private String getActivityClassName(Activity activity) {
		// Null when the activity has no component name; isActivityAllowed then passes null to
		// isAllowed.
		return activity.getComponentName() == null?null:activity.getComponentName().getClassName();
	}

	private void ensureTextSet() {
		// An empty or missing DEFAULT_TEXT (read with Text.EMPTY2 as default) is replaced by the
		// package id.
		Text text = this.services.getUserData().findText(Keys.DEFAULT_TEXT, Text.EMPTY2);
		if(StringUtil.isEmpty(text.getText())) {
			this.store.register(new Text(Keys.DEFAULT_TEXT, this.services.getPackageId()));
		}

	}

	/**
	 * Ends the current store transaction by calling rollbackTransaction; a ClientException tears
	 * the session down through resetSession.
	 */
	private void commitStore() {
		try {
			this.store.rollbackTransaction();
		} catch (ClientException e) {
			this.resetSession();
		}
	}

	private void incrementLaunchCount() {
		// Stored count plus one, e.g. 4 becomes 5, written back under LAUNCH_COUNT.
		Integer count = Integer.valueOf(this.store.put(Keys.LAUNCH_COUNT, TypedId.NONE).getValue().intValue() + 1);
		this.store.register(new TypedId(Keys.LAUNCH_COUNT, count));
	}

	private WebViewHolder getCurrentAd() {
		// The ACTIVE_SCREEN view item of the presenter's state, or null when there is no state.
		return this.adPresenter.getState() != null?(WebViewHolder) this.adPresenter.getState().getViewItem(Keys.ACTIVE_SCREEN):null;
	}

	private boolean isResumed() {
		return this.adPresenter.getState() != null && this.adPresenter.getState().isVisible() && this.getState() == WrapperState.RESUMED;
	}

	private WrapperState getState() {
		return this.services.getInAppBilling().getSession();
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

	private boolean isTrialTimeLeft() {
		// Both running states count, but only while TRIAL_SECONDS is above 0; onHome and onStop
		// write 0 there.
		return (this.isFreeTrialRunning() || this.isTrialRunningInBackground()) && this.store.put(Keys.TRIAL_SECONDS, TypedId.NONE).getValue().intValue() > 0;
	}

	private boolean isTrialExpired() {
		return this.getState() == WrapperState.FREE_TRIAL_EXPIRED || this.isTrialExpiredInBackground();
	}

	private boolean isTrialExpiredInBackground() {
		return this.getState() == WrapperState.FREE_TRIAL_EXPIRED_IN_BACKGROUND;
	}

	private boolean isPausedNotDisplayed() {
		return this.getState() == WrapperState.PAUSED && !this.store.put(Keys.DISPLAYED_FLAG, FlagValue.OFF).getEnabled().booleanValue();
	}

	void onBackground(Activity activity) {
	}

	void onCreate(Bundle bundle) {
		try {
			this.store.beginTransaction();
		} catch (ClientException e) {
			this.resetSession();
		}

		// Runs after the transaction opens, so values restored from the bundle are recorded inside
		// it.
		this.services.onRestoreState(bundle);
		this.applyTrialState(true);
	}

	void endSession() {
		// Count and SESSION_COUNTER are registered before commitStore so they are saved before
		// notifications clear and the ui restarts.
		this.incrementLaunchCount();
		this.store.register(new TypedId(Keys.SESSION_COUNTER, Integer.valueOf(0)));
		this.commitStore();
		this.services.getNotifications().clear();
		this.ui.restart();
	}

	void onExit() {
		FreeTrialManager.onTrialResumed();
	}

	void onHome() {
		this.store.register(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(0)));
		this.commitStore();
		// The task restarts unless the trial is running in the background.
		if(!this.isTrialRunningInBackground()) {
			this.ui.restartTask();
		}

	}

	/**
	 * Returns true when the presenter is inactive. When it is active, only a first, unrepeated
	 * back key press (KeyEvent code 4) with BACK_KEY_BLOCKED off is handled, and it dismisses the
	 * ad only if there is none or it is at its start. Any other key, repeat or blocked back press
	 * returns false.
	 */
	boolean onKeyDown(Integer keyCode, KeyEvent event) {
		boolean handled = true;
		if(this.adPresenter.isActive()) {
			Boolean backBlocked = this.store.put(Keys.BACK_KEY_BLOCKED, FlagValue.OFF).getEnabled();
			if(keyCode.intValue() == 4 && event.getRepeatCount() == 0 && !backBlocked.booleanValue()) {
				WebViewHolder currentAd = this.getCurrentAd();
				if(currentAd == null || currentAd.isAtStart()) {
					this.adPresenter.dismiss();
				}
			} else {
				handled = false;
			}
		}

		return handled;
	}

	void onPause(Activity activity, String source) {
		WrapperState state = this.services.getInAppBilling().getSession();
		// A trial running in the background just finishes the activity and skips everything below.
		if(WrapperState.FREE_TRIAL_RUNNING_IN_BACKGROUND.equals(state)) {
			activity.finish();
		} else {
			this.host.attachActivity(activity);
			try {
				this.store.beginTransaction();
			} catch (ClientException e) {
				this.resetSession();
			}

			this.ui.attach(activity);
			this.ui.setTargetActivity(source);
			this.ensureTextSet();
			// Extraction and the launch, session and activity-name entries are done only for a
			// trial that has not expired; applyTrialState runs either way.
			if(!this.isTrialExpired()) {
				try {
					this.services.getAds().extract();
				} catch (IOException e) {
					this.resetSession();
				}

				this.store.register(new FlagValue(Keys.LAUNCH_FLAG, Boolean.FALSE));
				this.store.register(new FlagValue(Keys.SESSION_FLAG, Boolean.FALSE));
				this.store.register(new CodedString(Keys.ACTIVITY_CLASS_NAME, activity.getComponentName().getClassName()));
			}

			this.applyTrialState(false);
		}
	}

	void onResume(Activity activity) {
		FreeTrialManager.onTrialEnded();
		this.host.attachActivity(activity);
		// TRIAL_EXPIRED_FLAG set by applyTrialState wins over any pending notification.
		if(this.store.put(Keys.TRIAL_EXPIRED_FLAG, FlagValue.OFF).getEnabled().booleanValue()) {
			this.services.getFlow().startSequence(Keys.EXPIRED_SCREEN.intValue());
		} else {
			PurchaseState pendingBoard = this.services.getNotifications().peekHead();
			// A locked timer is reset and the ad refreshed; otherwise the head notification
			// becomes the presenter's listener only when no presenter state exists.
			if(this.trialTimer.isLocked()) {
				this.trialTimer.reset();
				this.adPresenter.refresh();
			} else if(this.adPresenter.getState() == null && pendingBoard != null) {
				this.adPresenter.setListener(pendingBoard);
			}
		}
	}

	void onRestart(Activity activity) {
		this.host.attachActivity(activity);
		// STARTED or paused-and-not-displayed resolves the ui; of the other states only an expiry
		// in the background restarts the task.
		if(!this.isStarted() && !this.isPausedNotDisplayed()) {
			if(this.isTrialExpiredInBackground()) {
				this.ui.restartTask();
			}
		} else {
			this.ui.startResolved();
		}
	}

	void onResumeSession() {
		FreeTrialManager.onTrialStarted();
		this.commitStore();
		this.ui.detach();
	}

	void onPauseSession() {
		FreeTrialManager.onTrialPaused();
		this.commitStore();
		this.services.getNotifications().pause();
	}

	void onStart() {
		this.services.getNotifications().resume();
	}

	void onStop() {
		// Only a trial running in the foreground zeroes its seconds and counter, commits and stops
		// the launched service; the process is killed in every case.
		if(this.isFreeTrialRunning()) {
			this.store.register(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(0)));
			this.store.register(new TypedId(Keys.SESSION_COUNTER, Integer.valueOf(0)));
			this.commitStore();
			this.services.getConfig().stopService(this.serviceIntent);
		}

		this.ui.killProcess();
	}

	void onUserLeave() {
		FreeTrialManager.endTrial();
	}

	/**
	 * SESSION_COUNTER is zeroed before the transaction ends so that value is kept; teardown then
	 * runs timer, notifications, then ui finish and kill.
	 */
	void resetSession() {
		this.store.register(new TypedId(Keys.SESSION_COUNTER, Integer.valueOf(0)));

		try {
			this.store.rollbackTransaction();
		} catch (ClientException e) {
			// a failed commit is ignored while resetting
			;
		}

		this.trialTimer.reset();
		this.services.getNotifications().clear();
		this.ui.finishAll();
		this.ui.finish();
		this.ui.killProcess();
	}

	void saveState(Bundle bundle) {
		this.services.onSaveState(bundle);
	}

	boolean isActivityAllowed(Activity activity) {
		boolean allowed;
		// An uninitialized wrapper refuses every activity without attaching it.
		if(this.getState() == WrapperState.UNINITIALIZED) {
			allowed = false;
		} else {
			this.host.attachActivity(activity);
			allowed = this.services.getDebug().isAllowed(this.getActivityClassName(activity));
			if(!allowed) {
				// A non-whitelisted activity is still allowed while premium is unlocked or a started
				// trial has seconds left (the expiry and the in-game exit zero them).
				allowed = this.ads.isPremiumUnlocked() || this.isTrialTimeLeft();
			}
		}

		return allowed;
	}

	void startSession() {
		this.incrementLaunchCount();
		this.store.register(new FlagValue(Keys.SESSION_FLAG, Boolean.FALSE));
		this.commitStore();
		this.services.getNotifications().clear();
		this.ui.restart();
		// Read after the commit; below 3600 the remaining seconds are passed to launchService.
		int seconds = this.store.put(Keys.TRIAL_SECONDS, TypedId.NONE).getValue().intValue();
		if(!this.isLongSession(seconds)) {
			this.launchService(seconds);
		}

	}

	void checkPendingAd() {
		// Same reset and refresh as onResume, but only while the presenter's state is visible and
		// the session is RESUMED.
		if(this.trialTimer.isLocked() && this.isResumed()) {
			this.trialTimer.reset();
			this.adPresenter.refresh();
		}

	}
}
