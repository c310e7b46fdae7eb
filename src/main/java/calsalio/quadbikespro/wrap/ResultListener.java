package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * Callback for a request that either yields messages or fails with a response, and for a sent
 * SMS (SmsKeyValueStore, SmsTestSender), which reports its send and delivery results.
 */
public interface ResultListener {

  void onSuccess(List messages)
      throws com.solsalor.shared.ServiceException;

  void onFailure(com.solsalor.shared.Envelope response)
      throws com.solsalor.shared.ServiceException;

  /** The results of a sent SMS: sending, then delivery (null when not awaited). */
  void onResult(ResultCode sent, ResultCode delivered);

  /** True when only the sending result is awaited, not the delivery report. */
  boolean isEnabled();

  /** Seconds to wait for the results; 0 waits without a time limit. */
  int getRetryLimit();
}
