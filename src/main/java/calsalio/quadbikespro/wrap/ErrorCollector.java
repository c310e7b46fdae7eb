package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * Error listener that passes each failed message to its callback.
 *
 */
public class ErrorCollector implements ErrorListener {

    public Callback callback;

    public ErrorCollector(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(final com.solsalor.shared.c10dc740efce4cff9768d967d470ffe5 e) {
        //do nothing
    }

    @Override
    public void onErrors(final List errors) {
        // Each error is passed to the callback separately, and one failing callback call does not
        // stop the others.
        if (errors != null) {
            for (Object error : errors) {
                try {
                    callback.onFailure((com.solsalor.shared.d44ad467744c49e9a899054d65de3f09) error);
                } catch (com.solsalor.shared.c10dc740efce4cff9768d967d470ffe5 e) {
                }
            }
        }
    }
}
