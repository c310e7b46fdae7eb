package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A purchase that the server sends; BillingContext binds it to PurchaseHandler, which adds it to
 * the purchase cache. The item type and state are the names of their enum constants.
 */
public class PurchaseData extends BaseAction {

	private String itemType;
	private String orderId;
	private String itemId;
	private long purchaseTime;
	private String state;
	private String developerPayload;
	private String token;
	private String provider;

	public String getItemType() {
		return itemType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getItemId() {
		return itemId;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public String getState() {
		return state;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	public String getProvider() {
		return provider;
	}

	@Override
	public Integer getId() {
		return bbef51df33b347129b7e5078d33680b3.ca;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		itemType = in.readUTF();
		orderId = in.readUTF();
		itemId = in.readUTF();
		purchaseTime = in.readLong();
		state = in.readUTF();
		developerPayload = in.readUTF();
		token = in.readUTF();
		provider = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(itemType);
		out.writeUTF(orderId);
		out.writeUTF(itemId);
		out.writeLong(purchaseTime);
		out.writeUTF(state);
		out.writeUTF(developerPayload);
		out.writeUTF(token);
		out.writeUTF(provider);
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}
}
