/*
 * Turns a purchase request envelope into a call on the wrapper's mediator that starts a purchase.
 * queryAll casts the envelope to PurchaseRequest2. The request's item type name is resolved to an
 * ItemType, and its extras are copied into a new map before startPurchase is called.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.ContextCallback;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillingRequestHandler extends WrapperComponent implements ContextCallback {

    /**
     * Shallow copy; every key must be a String, or the cast throws ClassCastException.
     */
    private Map copyMap(Map map) {
        Map extras = new HashMap();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            extras.put(key, map.get(key));
        }
        return extras;
    }

    public List handlePurchaseRequest(PurchaseRequest2 purchaseRequest) {
        String sdk = purchaseRequest.sdk;
        Map extras = purchaseRequest.extras;
        String itemType = purchaseRequest.itemType;
        String itemId = purchaseRequest.itemId;
        String developerPayload = purchaseRequest.payload;

        // Enum.valueOf throws IllegalArgumentException when the name matches no ItemType.
        ItemType itemTypeEnum = ItemType.valueOf(itemType);

        ServiceConnector service = wrapper.getMediator();

        try {
            service.startPurchase(sdk, itemId, itemTypeEnum, developerPayload, copyMap(extras));
        } catch (BillingException e) {
        }

        // Null is returned whether or not startPurchase threw a BillingException.
        return null;
    }

    @Override
    public List queryAll(Envelope envelope) {
        return handlePurchaseRequest((PurchaseRequest2) envelope);
    }
}
