/*
 * A serializable consume-purchase action holding a consumer id, a channel id, a purchase token, an
 * SDK label and an enabled flag. loadFromConfig fills only the consumer and channel ids from a
 * RecordStore. readFrom and writeTo stream all five fields in one fixed order. Equality and hash
 * codes use four of the fields and leave out enabled.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ConsumePurchaseAction extends AbstractProgressTracker implements ConfigLoadable {

	public String consumerId;

	public Integer channelId;

	public String purchaseToken;

	public String sdk = "unknown";

	public boolean enabled = true;

	@Override
	public Integer getId() {
		return com.solsalor.shared.Keys.CONSUME_PURCHASE_ACTION;
	}

	@Override
	public com.solsalor.shared.Version getHeader() {
		return com.solsalor.shared.Version.V3_4_0;
	}

	@Override
	public void loadFromConfig(RecordStore store) {
		// Only consumerId and channelId come from the store; purchaseToken keeps its current value
		// and must be set before writeTo.
		consumerId = store.put(com.solsalor.shared.Keys.CONSUMER_ID, CodedString.EMPTY).getText();

		channelId = store.put(com.solsalor.shared.Keys.CHANNEL_ID, TypedId.INVALID).getValue();
		// A channel id of zero or below counts as unset, so the fallback key is read instead; the
		// fallback value is kept even if it is not positive either.
		if (channelId.intValue() <= 0) {
			channelId = store.put(com.solsalor.shared.Keys.FALLBACK_CHANNEL_ID, TypedId.INVALID).getValue();
		}
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		// Fields are read in the same order writeTo writes them; changing one side without the
		// other misreads every later field.
		consumerId = in.readUTF();
		channelId = in.readInt();
		purchaseToken = in.readUTF();
		sdk = in.readUTF();
		enabled = in.readBoolean();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		// writeUTF throws NullPointerException on a null string and writeInt unboxes channelId, so
		// all four object fields must be non-null here.
		out.writeUTF(consumerId);
		out.writeInt(channelId);
		out.writeUTF(purchaseToken);
		out.writeUTF(sdk);
		out.writeBoolean(enabled);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ConsumePurchaseAction other = (ConsumePurchaseAction) obj;
		if (channelId == null) {
			if (other.channelId != null) {
				return false;
			}
		} else if (!channelId.equals(other.channelId)) {
			return false;
		}
		if (consumerId == null) {
			if (other.consumerId != null) {
				return false;
			}
		} else if (!consumerId.equals(other.consumerId)) {
			return false;
		}
		if (purchaseToken == null) {
			if (other.purchaseToken != null) {
				return false;
			}
		} else if (!purchaseToken.equals(other.purchaseToken)) {
			return false;
		}
		if (sdk == null ? other.sdk != null : !sdk.equals(other.sdk)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same four fields as equals and leaves out enabled, so equal objects get equal
		// hashes.
		result = prime * result + ((channelId == null) ? 0 : channelId.hashCode());
		result = prime * result + ((consumerId == null) ? 0 : consumerId.hashCode());
		result = prime * result + ((purchaseToken == null) ? 0 : purchaseToken.hashCode());
		result = prime * result + ((sdk == null) ? 0 : sdk.hashCode());

		return result;
	}

	@Override
	public String toString() {
		return "ConsumePurchaseAction [consumerId=" + consumerId + ", channelId=" + channelId
				+ ", purchaseToken=" + purchaseToken + ", sdk=" + sdk + "]";
	}
}
