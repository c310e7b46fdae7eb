package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

/**
 * This command handles the refresh message.
 */
public class RefreshCommand extends WrapperComponent {

    /**
     * Handle the refresh message.
     *
     * @param refreshStoreItems the refresh message
     * @return always null
     */
    public List runRefresh(EmptyMessage refreshStoreItems) {
        // Runs the refresh and returns null, with no result list.
        wrapper.getCrossPromo().refresh();
        return null;
    }

    /**
     * Assumes the envelope is an EmptyMessage and throws ClassCastException for any other type.
     */
    @Override
    public List queryAll(Envelope envelope) {
        return runRefresh((EmptyMessage) envelope);
    }
}
