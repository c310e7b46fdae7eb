/*
 * Handler that forwards the item of each incoming ItemReference to the sessions' onEvent.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

public class PurchaseMessageHandler extends BaseDataQuery {

    public List handleMessage(final ItemReference message) {
        responseHandler.getSessions().onEvent(message.item);
        return null;
    }

    @Override
    public List queryAll(final Envelope envelope) {
        // Any envelope that is not an ItemReference throws ClassCastException here. The result is
        // null, not a list.
        return handleMessage((ItemReference) envelope);
    }
}
