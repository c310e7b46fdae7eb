package calsalio.quadbikespro.wrap;

/**
 * Sends a text to a destination: by SMS (SmsKeyValueStore) or, in test mode, to the test server
 * (SmsTestSender).
 */
public interface KeyValueListener {

    void storeValue(String destination, String message);

    void storeValue(String destination, String message, ResultListener listener);
}
