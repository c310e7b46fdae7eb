package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds and starts activity intents by class name.
 */
public interface IntentLauncher {

    Intent buildIntent(String className);

    void startIntent(Intent intent);

    void launchFrom(Activity activity);
}
