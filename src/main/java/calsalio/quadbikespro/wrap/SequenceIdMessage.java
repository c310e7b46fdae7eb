/*
 * Action message carrying one sequence id, encoded as a single four-byte int under
 * SEQUENCE_ID_MESSAGE_ID and stamped with version 3.0.0.
 */
package calsalio.quadbikespro.wrap;

import static com.solsalor.shared.Constants.SEQUENCE_ID_MESSAGE_ID;

import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class SequenceIdMessage extends BaseAction {

	public Integer	sequenceId;

	public SequenceIdMessage() {

	}

	public SequenceIdMessage(Integer sequenceId2) {
		this.sequenceId = sequenceId2;

	}

	/**
	 * Parses the string stored under the key sequenceId; a missing or non-numeric value throws
	 * NumberFormatException.
	 */
	public SequenceIdMessage(Map m) {
		sequenceId = Integer.valueOf((String) m.get("sequenceId"));
	}

	@Override
	public Integer getId() {
		return SEQUENCE_ID_MESSAGE_ID;
	}

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		this.sequenceId = stream.readInt();
	}

	/**
	 * Unboxes sequenceId, so writing an instance built with the empty constructor throws
	 * NullPointerException.
	 */
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(this.sequenceId);
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + IdNameFormatter.describeId(sequenceId) + "}";
	}

}
