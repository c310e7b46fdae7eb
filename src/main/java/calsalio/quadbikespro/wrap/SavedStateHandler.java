/*
 * Saves state into an Android Bundle and restores it from one.
 */
package calsalio.quadbikespro.wrap;

import android.os.Bundle;

public interface SavedStateHandler {
    void onSaveState(Bundle data);

    void onRestoreState(Bundle data);
}
