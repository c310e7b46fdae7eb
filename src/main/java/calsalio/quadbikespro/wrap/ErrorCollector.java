/*
 * Forwards each entry of a reported error list to the callback's onFailure, cast to an Envelope,
 * and ignores single ServiceException reports.
 */
package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * Error listener that passes each failed message to its callback.
 *
 */
public class ErrorCollector implements ErrorListener {

    public ResultListener callback;

    public ErrorCollector(final ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(final com.solsalor.shared.ServiceException e) {
        //do nothing
    }

    @Override
    public void onErrors(final List errors) {
        if (errors != null) {
            // Each entry must be an Envelope or the cast throws ClassCastException. A
            // ServiceException from one callback is swallowed so the remaining entries are still
            // delivered, and a null list does nothing.
            for (Object error : errors) {
                try {
                    callback.onFailure((com.solsalor.shared.Envelope) error);
                } catch (com.solsalor.shared.ServiceException e) {
                }
            }
        }
    }
}
