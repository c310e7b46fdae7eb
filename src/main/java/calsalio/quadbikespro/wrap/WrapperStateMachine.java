package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Runs each lifecycle event on the controller first, then moves the state along.
 */
public class WrapperStateMachine implements EventLogger {

	private static final String logTag = "FlexionAW3-"
			+ WrapperStateMachine.class.getSimpleName();

	private WrapperState state = WrapperState.UNINITIALIZED;

	private final TrialFlowController wrapper;

	public WrapperState getSession() {
		return state;
	}

	private void updateState(LifecycleEvent event) {
		WrapperState nextState = event.next(state);
		// A null next state means the event leaves the state unchanged.
		if (nextState != null && nextState != state) {
			state = nextState;
		}
	}

	/**
	 * params depend on the event: an Activity, a Bundle, or a BlockingResult at a fixed index that
	 * receives the answer.
	 */
	private void dispatchEvent(LifecycleEvent event, Object... params) {
		switch (event) {
		case CREATE_WRAPPER:
			wrapper.onPause((Activity) params[0], (String) params[1]);
			break;

		case RECREATE_WRAPPER:
			wrapper.onCreate((Bundle) params[0]);
			break;

		case RESTART_WRAPPER:
			wrapper.onStart();
			break;

		case START_FREE_TRIAL:
			wrapper.startSession();
			break;

		case FREE_TRIAL_EXPIRY:
			wrapper.onHome();
			break;

		case START_PURCHASED_GAME:
			wrapper.endSession();
			break;

		case PAUSE_WRAPPER:
			wrapper.onExit();
			break;

		case STOP_WRAPPER:
			wrapper.onPauseSession();
			break;

		case DESTROY_WRAPPER:
			wrapper.onResumeSession();
			break;

		case EXIT:
			wrapper.resetSession();
			break;

		case WRAPPEE_ACTIVITY_CREATED:
			((BlockingResult) params[1]).setResult(Boolean
					.valueOf(wrapper.isActivityAllowed((Activity) params[0])));
			break;

		case WRAPPEE_ACTIVITY_RESUMED:
			wrapper.onRestart((Activity) params[0]);
			break;

		case WRAPPEE_ACTIVITY_STOPPED:
			wrapper.onBackground((Activity) params[0]);
			break;

		case IN_GAME_EXIT:
			wrapper.onStop();
			break;
		case KEY_PRESSED:
			((BlockingResult) params[2]).setResult(Boolean.valueOf(this.wrapper
					.onKeyDown((Integer) params[0],
							(KeyEvent) params[1])));
			break;
		case CONFIG_CHANGED:
			wrapper.checkPendingAd();
			break;
		case SAVE_WRAPPER_STATE:
			wrapper.saveState((Bundle) params[0]);
			break;
		case RESUME_WRAPPER:
			wrapper.onResume((Activity) params[0]);
			break;
		case START_WRAPPER:
			wrapper.onUserLeave();
			break;
		default:
			break;
		}
	}

	public WrapperStateMachine(TrialFlowController wrapper) {
		this.wrapper = wrapper;
	}

	public void logEvent(LifecycleEvent event, Object... params) {
		// Dispatch comes before the state update, so handlers still see the previous state.
		dispatchEvent(event, params);
		updateState(event);
	}
}
