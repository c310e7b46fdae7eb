/*
 * Describes a billing report named getItemDetails whose only parameter, itemType, carries the type
 * given at construction. A new map is built on each call.
 */
package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.Map;

public class ItemDetailsRequest extends AbstractBillingReport {
    private final String itemType;

    public ItemDetailsRequest(String itemType) {
        this.itemType = itemType;
    }

    @Override
    Map buildParams() {
        Map p = new HashMap();
        p.put("itemType", itemType);
        return p;
    }

    @Override
    public String getReportName() {
        return "getItemDetails";
    }
}
