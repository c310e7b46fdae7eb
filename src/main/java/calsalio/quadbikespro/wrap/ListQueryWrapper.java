package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

/**
 * Takes the NoPayloadMessage that Flow.buildChoiceList sends when the language needs no page (the
 * query is skipped, or one language fits): the start goes on as a language link goes on, with the
 * result descriptor's sequence, which shows the primary page.
 */
public class ListQueryWrapper extends WrapperComponent {

    @Override
    public List queryAll(Envelope envelope) {
        wrapper.getFlow().startSequence(Constants.ACTION_RESULT_DESCRIPTOR.intValue());
        return null;
    }
}
