/*
 * Casts the envelope to TextBundlePacket, so any other envelope type throws ClassCastException. It
 * then hands the packet's keys, wrapped with the layout factory, and its bundles to
 * FreeTrialManager.initialize, and returns null.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class RequestHandler extends WrapperComponent {

    public List dispatch(TextBundlePacket payload) {
        FreeTrialManager.initialize(new PagedList(responseHandler.getLayoutFactory(), payload.keys), payload.bundles);
        return null;
    }

    @Override
    public List queryAll(Envelope message) {
        return dispatch((TextBundlePacket) message);
    }
}
