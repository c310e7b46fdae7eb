package calsalio.quadbikespro.wrap;

import java.util.List;

public class PurchaseQueryCommand extends QueryCommand {

    @Override
    public List queryAll(final com.solsalor.shared.d44ad467744c49e9a899054d65de3f09 envelope) throws com.solsalor.shared.c10dc740efce4cff9768d967d470ffe5 {
        return queryPurchases((Flaggable) envelope);
    }

    /**
     * The session index is used when it is positive. Otherwise the source's own index is used if
     * its type provides one, and a non-positive value is kept as it is.
     */
    public List queryPurchases(Flaggable source) throws com.solsalor.shared.c10dc740efce4cff9768d967d470ffe5 {
        services.getSettings().setEnabled(source);
        int idx = services.getSession().get(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fV, TypedId.NONE).getValue();
        if (idx <= 0 && source instanceof com.solsalor.shared.aaab51f153e54661b4ad24914b785dee) {
            idx = ((com.solsalor.shared.aaab51f153e54661b4ad24914b785dee) source).d();
        }
        return services.getAds().queryPurchases(source, idx);
    }
}
