package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.MessageHandler;

import java.util.List;

public class RequestHandler extends MessageHandler {

    public List dispatch(TextBundlePacket payload) {
        // Feeds the received keys and bundles to FreeTrialManager; nothing is sent back, so the
        // result is always null.
        FreeTrialManager.initialize(new PagedList(host.getContext(), payload.keys), payload.bundles);
        return null;
    }

    @Override
    public List handle(Envelope message) {
        // Assumes every message routed here is a TextBundlePacket; any other type throws
        // ClassCastException.
        return dispatch((TextBundlePacket) message);
    }
}
