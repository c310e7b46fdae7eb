/*
 * Dispatches the source through the settings, picks an index, and loads the matching list from the
 * response handler's cache.
 */
package calsalio.quadbikespro.wrap;

import java.util.List;

public class PurchaseQueryCommand extends BaseDataQuery {

    @Override
    public List queryAll(final com.solsalor.shared.Envelope envelope) throws com.solsalor.shared.ServiceException {
        return queryPurchases((Flaggable) envelope);
    }

    public List queryPurchases(Flaggable source) throws com.solsalor.shared.ServiceException {
        responseHandler.getSettings().dispatch(source);
        // The index comes from the layout factory, with TypedId.NONE as the default; if that gives
        // 0 or less and the source carries its own int value, that value is used instead,
        // otherwise the non-positive index is passed on.
        int idx = responseHandler.getLayoutFactory().put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fV, TypedId.NONE).getValue();
        if (idx <= 0 && source instanceof com.solsalor.shared.IntValueHolder) {
            idx = ((com.solsalor.shared.IntValueHolder) source).getValue();
        }
        return responseHandler.getCache().load(source, idx);
    }
}
