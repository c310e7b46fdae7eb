package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the server that a purchase went through, with how many were bought (an SMS activation
 * counts one).
 */
public class CountedPurchaseAction extends AbstractProgressTracker {
	public int quantity;

	public CountedPurchaseAction() {
	}

	@Override
	public Integer getId() {
		return Constants.TYPE_COUNTED_PURCHASE;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		this.quantity = in.readInt();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(quantity);
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}
}
