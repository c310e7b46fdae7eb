package calsalio.quadbikespro.wrap;

import android.os.AsyncTask;

/**
 * Hands the SMS results to the receiver's listener on a later turn of the main loop, once the
 * receiver has unregistered and marked itself finished.
 */
class ParamTask extends AsyncTask<ResultCode, Void, ResultCode[]> {

    private final SmsStatusReceiver receiver;

    ParamTask(SmsStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected ResultCode[] doInBackground(ResultCode... results) {
        return results;
    }

    @Override
    protected void onPostExecute(ResultCode[] results) {
        receiver.listener.onResult(results[0], results[1]);
    }
}
