/*
 * Starts and stops Android services described by an Intent.
 */
package calsalio.quadbikespro.wrap;

import android.content.Intent;

public interface IntentHandler {

	void startService(Intent intent);

	void stopService(Intent intent);

}
