package calsalio.quadbikespro.wrap;

/**
 * The phone's subscriber and account, as the client context's navigator gives them.
 */
public interface PhoneInfo {
    String getSubscriberId();

    String getAccountId();

    /**
     * The mobile country code of the network the phone is on, which the language entries list;
     * null when unknown.
     */
    String getCurrentUrl();
}
