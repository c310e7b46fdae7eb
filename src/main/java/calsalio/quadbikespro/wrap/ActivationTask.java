package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.Keys;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.ui.Text;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock taken in handleRequest stays held until onResult releases it, so the send and its
 * result run as one unit.
 */
public class ActivationTask extends WrapperComponent implements ResultListener {
    /**
     * Default used when no retry delay is configured; sendActivation multiplies it by 1000, so
     * 5000 becomes 5,000,000 ms.
     */
    private static final TypedId retryDelay = new TypedId(Keys.RETRY_DELAY, Integer.valueOf(5000));

    /** One activation at a time: its send and its result. */
    private static final ReentrantLock activationLock = new ReentrantLock();

    private void sendRequest(String dest, ConsumerChannelMessage messageKey) {
        // In test mode an extra parameter built from the message code is added before encoding.
        if (TestModeFlag.isTestMode())
            messageKey.addParam("MOACTIVATE_ORANGE=" + messageKey.getCode());
        wrapper.getAnalytics().storeValue(dest, messageKey.encode(), this);
    }

    private void sendActivation() {
        CountedPurchaseAction purchaseAction = new CountedPurchaseAction();
        // This is a second hold on the lock taken in handleRequest; the finally block below
        // releases only this one.
        activationLock.lock();
        // configured delay is in seconds
        long delay = responseHandler.getLayoutFactory().put(Keys.RETRY_DELAY, retryDelay).getValue().intValue() * 1000;
        try {
            // An interrupt cuts the wait short and the dispatch still goes ahead.
            Thread.sleep(delay);
        } catch (InterruptedException ignored) {
        }
        try {
            purchaseAction.quantity++;
            responseHandler.getEventBus().post(purchaseAction);
        } catch (ServiceException e) {
            // On a dispatch failure the failure text is stored and a failure screen is shown. The
            // lock is still released by the finally block.
            showFailure();
            return;
        } finally {
            activationLock.unlock();
        }
    }

    private void showFailure() {
        // Copies the session's failure text into STATUS_MESSAGE so the failure screen can show it.
        Text message = new Text(Keys.STATUS_MESSAGE, responseHandler.getLayoutFactory().getLog(Keys.FAILURE_MESSAGE).getText());
        responseHandler.getLayoutFactory().register(message);
        try {
            SequenceIdMessage failureMessage = new SequenceIdMessage(Keys.FAILURE_SCREEN);
            responseHandler.getEventBus().post(failureMessage);
        } catch (ServiceException ignored) {
        }
    }

    private void showActivationPrompt() {
        RecordStore store = responseHandler.getLayoutFactory();
        // Marks the prompt as shown before the screen is dispatched, so the flag is set even if
        // the dispatch fails.
        store.register(new FlagValue(Keys.ACTIVATION_PROMPTED, true));
        // With no stored activation message, the status text falls back to CodedString.EMPTY.
        CodedString msg = store.put(Keys.ACTIVATION_MESSAGE, CodedString.EMPTY);
        store.register(new Text(Keys.STATUS_MESSAGE, msg.getText()));
        try {
            ViewTransitionAction action = ServiceFactory.create().getPayments().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(Keys.ACTIVATION_TITLE).getPayload().getMetadata().getData();
            responseHandler.getEventBus().post(action);
        } catch (ServiceException sdkEx) {
            // If the notice screen cannot be shown, the app is told to exit.
            wrapper.getInAppBilling().logEvent(LifecycleEvent.EXIT);
        }
    }

    /**
     * Takes the lock and does not release it here; onResult is expected to unlock. If sending
     * throws, that exception is swallowed and the lock stays held. The returned list is always
     * empty.
     */
    public List<? extends Envelope> handleRequest(ActivationRequest routeHeader) {
        ReentrantLock lock = activationLock;
        lock.lock();
        List list = new ArrayList(1);
        RecordStore store = responseHandler.getLayoutFactory();
        String offer = store.getLog(Keys.OFFER_CODE).getText();
        Integer chNumber = store.getFirstQueue(Keys.CHANNEL_NUMBER).getValue();
        ConsumerChannelMessage message = new ConsumerChannelMessage(routeHeader.prefix, offer, chNumber);
        try {
            sendRequest(routeHeader.dest, message);
        } catch (Exception ex) {
        }
        return list;
    }

    @Override
    public List<? extends Envelope> queryAll(Envelope envelope) {
        // Every envelope passed in must be a ActivationRequest, or the cast throws ClassCastException.
        return handleRequest((ActivationRequest) envelope);
    }

    @Override
    public int getRetryLimit() {
        // Zero retries at this level; sendActivation waits its own delay before dispatching.
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /** A server reply is not awaited here: the SMS results come through onResult. */
    @Override
    public void onSuccess(List messages) {
    }

    @Override
    public void onFailure(Envelope response) {
    }

    @Override
    public void onResult(ResultCode resultCode, ResultCode logoId) {
        // On a failed result the activation prompt is shown; on success the purchase is
        // dispatched. The lock is released either way.
        if (!resultCode.success)
            showActivationPrompt();
        else
            sendActivation();
        activationLock.unlock();
    }
}
