package calsalio.quadbikespro.wrap;

import android.content.Intent;

/**
 * Receives the launch intent and any later intents.
 */
public interface IntentHandler {

	void handleIntent(Intent intent);

	void handleNewIntent(Intent intent);

}
