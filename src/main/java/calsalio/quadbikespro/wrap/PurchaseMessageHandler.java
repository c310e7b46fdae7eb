package calsalio.quadbikespro.wrap;

import com.solsalor.shared.d44ad467744c49e9a899054d65de3f09;

import java.util.List;

public class PurchaseMessageHandler extends BaseQueryHandler {

    public List handleMessage(final ItemReference message) {
        // Records the item and returns null instead of a list.
        responseHandler.getSessions().record(message.item);
        return null;
    }

    @Override
    public List queryAll(final d44ad467744c49e9a899054d65de3f09 envelope) {
        // The envelope must be an ItemReference, otherwise the cast throws ClassCastException.
        return handleMessage((ItemReference) envelope);
    }
}
