package calsalio.quadbikespro.wrap;

import android.app.PendingIntent;
import android.telephony.SmsManager;

/**
 * Sends each value as an SMS text to the destination number.
 */
public class SmsKeyValueStore implements KeyValueListener {

  @Override
  public void storeValue(String destination, String msg) {
    storeValue(destination, msg, null);
  }

  @Override
  public void storeValue(String destination, String message, ResultListener listener) {
    // Does nothing when the destination or message is null.
    if (destination == null || message == null) return;
    PendingIntent sent = null;
    PendingIntent delivery = null;
    if (listener != null) {
      sent = SmsStatusReceiver.sentPendingIntent();
      // A delivery report is requested only when the listener is not enabled.
      if (!listener.isEnabled()) delivery = SmsStatusReceiver.deliveredPendingIntent();
      SmsStatusReceiver.start(listener);
    }
    SmsManager.getDefault().sendTextMessage(destination, null, message, sent, delivery);
  }

}
