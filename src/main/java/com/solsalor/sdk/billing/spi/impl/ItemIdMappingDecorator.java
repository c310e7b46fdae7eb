/*
 * Translates item ids between the caller's form and the wrapped service's form using a DataCodec,
 * with getParams as the codec's extra argument. Ids going in are encoded: the single id for a
 * purchase intent and the id lists for detail and purchase queries. Ids coming back are decoded,
 * both as map keys and inside rebuilt Item and Purchase objects. Calls that are not overridden
 * reach the wrapped service with ids unchanged.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.BillingItem;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.DataCodec;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.SdkPurchase;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemIdMappingDecorator extends DecoratingBillingProvider {

    private final DataCodec idMapper;

    public ItemIdMappingDecorator(BillingService decorated, DataCodec idMapper) {
        super(decorated);
        this.idMapper = idMapper;
    }

    /**
     * Copies every field except the id, which is decoded.
     */
    private Item mapItem(Item item) {
        return new BillingItem(idMapper.decode(item.getId(), getParams()),
                               item.getType(),
                               item.getPrice(),
                               item.getTitle(),
                               item.getDescription(),
                               item.getPriceAmountMicros(),
                               item.getPriceCurrencyCode());
    }

    /**
     * Rebuilds the purchase with a decoded item id and all other fields copied. The last argument
     * is the provider taken from getOriginalPurchaseId.
     */
    Purchase mapPurchase(Purchase purchase) {
        return new SdkPurchase(purchase.getItemType(),
                                    purchase.getOrderId(),
                                    idMapper.decode(purchase.getItemId(), getParams()),
                                    purchase.getPurchaseTime(),
                                    purchase.getState(),
                                    purchase.getDeveloperPayload(),
                                    purchase.getToken(),
                                    getOriginalPurchaseId(purchase));
    }

    private String getOriginalPurchaseId(Purchase purchase) {
        // Only an SdkPurchase carries a provider, so any other Purchase type gets the fixed value
        // "unknown".
        return purchase instanceof SdkPurchase ? ((SdkPurchase) purchase).getProvider() : "unknown";
    }

    @Override
    public Intent createPurchaseIntent(String id,
                                       ItemType itemType,
                                       String developerPayload,
                                       Map extras,
                                       PurchaseCallback callback) throws BillingException {

        String newId = idMapper.encode(id, getParams());
        // The caller's callback is passed on wrapped in a PurchaseListenerWrapper together with
        // this decorator, not handed to the wrapped service directly.
        return decorated.createPurchaseIntent(newId, itemType, developerPayload, extras, new PurchaseListenerWrapper(this, callback));
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List skus) throws BillingException {

        List encodedSkus = idMapper.encodeAll(skus, getParams());
        Map itemInfo = decorated.getSkuDetails(itemType, encodedSkus);

        // The result is a new map, so the wrapped service's map is never changed. If two encoded
        // keys decode to the same id, the later one in iteration order overwrites the earlier.
        Map mappedItemInfo = new HashMap(itemInfo.size());
        for (Object o : itemInfo.keySet()) {
            String key = (String) o;
            // Values here are cast to Item and rebuilt with a decoded item id; a value of another
            // type fails with ClassCastException.
            mappedItemInfo.put(idMapper.decode(key, getParams()), mapItem((Item) itemInfo.get(key)));
        }

        return mappedItemInfo;
    }

    @Override
    public Map getPurchases(ItemType itemType, List ids) throws BillingException {

        List allEncodedId = idMapper.encodeAll(ids, getParams());
        Map purchaseInfo = decorated.getPurchases(itemType, allEncodedId);

        Map mappedPurchaseInfo = new HashMap(purchaseInfo.size());

        for (Object o : purchaseInfo.keySet()) {
            String encodedId = (String) o;
            // Values must be Purchase instances, or the cast throws ClassCastException.
            Purchase purchase = (Purchase) purchaseInfo.get(encodedId);
            // The map key is decoded separately from the purchase's own item id. The two match
            // only if the wrapped service keys each purchase by its item id.
            String decodedId = idMapper.decode(encodedId, getParams());
            mappedPurchaseInfo.put(decodedId, mapPurchase(purchase));
        }

        return mappedPurchaseInfo;
    }
}
