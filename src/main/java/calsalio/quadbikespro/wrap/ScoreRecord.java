package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One attempt of polling the server for the result of a market purchase.
 */
public class ScoreRecord extends AbstractProgressTracker {

	public int requestCode;
	public int attempt;
	public int maxAttempts;
	public String productId;
	public int attemptLimit;
	public int priority;

	public ScoreRecord() {
	}

	public ScoreRecord(int requestCode, int attempt, int maxAttempts, String productId, Integer attemptLimit) {
		this.requestCode = requestCode;
		this.attempt = attempt;
		this.maxAttempts = maxAttempts;
		this.productId = productId;
		this.attemptLimit = attemptLimit.intValue();
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	@Override
	public Integer getId() {
		return Constants.TYPE_SCORE_RECORD;
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		requestCode = in.readInt();
		attempt = in.readInt();
		maxAttempts = in.readInt();
		productId = in.readUTF();
		attemptLimit = in.readInt();
		priority = in.readInt();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(requestCode);
		out.writeInt(attempt);
		out.writeInt(maxAttempts);
		out.writeUTF(productId);
		out.writeInt(attemptLimit);
		out.writeInt(priority);
	}
}
