/*
 * Handles a SequenceIdMessage by having the wrapper's flow start the sequence it names, then
 * returns null for the list. Unboxing sequenceId means it must be non-null.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class ProgressCommandHandler extends WrapperComponent {
	public List handleProgress(SequenceIdMessage message) {
		this.wrapper.getFlow().startSequence(message.sequenceId.intValue());
		return null;
	}

	@Override
	public List queryAll(Envelope envelope) {
		return this.handleProgress((SequenceIdMessage)envelope);
	}
}
