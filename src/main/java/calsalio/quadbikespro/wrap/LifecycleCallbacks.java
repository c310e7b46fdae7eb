/*
 * Declares five lifecycle hooks that take no arguments: start, stop, pause, resume, destroy.
 */
package calsalio.quadbikespro.wrap;

public interface LifecycleCallbacks {
	void onStart();
	void onStop();
	void onPause();
	void onResume();
	void onDestroy();
}
