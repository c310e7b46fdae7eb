package calsalio.quadbikespro.wrap;

import android.os.AsyncTask;

import com.solsalor.shared.ServiceException;

import java.util.List;

/**
 * Sends one action in the background and hands the replies, or the error, to the listener on the
 * main thread; a null listener gets nothing.
 */
class ListLoaderTask extends AsyncTask {

    private final ProductLoader loader;
    private final ErrorListener listener;
    private ServiceException error;

    ListLoaderTask(ProductLoader loader, ErrorListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return loader.load((Flaggable) params[0]);
        } catch (ServiceException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onErrors((List) result);
        }
    }
}
