package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

/**
 * The handler Flow.registerModules binds to its message type; the first commit gives it no body,
 * so it answers nothing.
 */
public class ApplicationSetupHandler extends BaseDataQuery {

    @Override
    public List queryAll(Envelope envelope) {
        return null;
    }
}
