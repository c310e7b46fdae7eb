/*
 * Answers each query with a null list and nothing else; queryAll casts the envelope to
 * EmptyAckPacket first, so any other type throws ClassCastException.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

public class EmptyListCallback extends BaseDataQuery {
	public List emptyResult(EmptyAckPacket packet) {
		return null;
	}

	@Override
	public List queryAll(Envelope envelope) {
		return this.emptyResult((EmptyAckPacket)envelope);
	}
}
