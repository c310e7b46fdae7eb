package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.ccbb69365f244b5686b9f3af2bfdd6dc;

import java.util.List;

/**
 * This command handles the refresh message.
 */
public class RefreshCommand extends ccbb69365f244b5686b9f3af2bfdd6dc {

    /**
     * Handle the refresh message.
     *
     * @param refreshStoreItems the refresh message
     * @return always null
     */
    public List runRefresh(EmptyMessage refreshStoreItems) {
        // Runs the refresh and returns null, with no result list.
        b.l().e();
        return null;
    }

    /**
     * Assumes the envelope is an EmptyMessage and throws ClassCastException for any other type.
     */
    @Override
    public List a(Envelope envelope) {
        return runRefresh((EmptyMessage) envelope);
    }
}
