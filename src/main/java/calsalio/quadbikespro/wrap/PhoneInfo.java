package calsalio.quadbikespro.wrap;

/**
 * The phone's operator details, subscriber and account, as the client context's navigator gives
 * them.
 */
public interface PhoneInfo extends IOperatorInfo {
    String getSubscriberId();

    String getAccountId();
}
