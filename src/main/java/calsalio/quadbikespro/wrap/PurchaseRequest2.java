/*
 * Purchase request message built from a parameter map or read from a stream. Its wire form is four
 * modified-UTF strings (sdk, itemType, itemId, payload), then an int entry count, then that many
 * key and value string pairs; readFrom and writeTo must keep this order.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PurchaseRequest2 extends com.solsalor.shared.flow.BaseAction {

	public static final String SDK_KEY = "sdk";

	public static final String ITEM_TYPE_KEY = "itemType";

	public static final String ITEM_ID_KEY = "itemId";

	public static final String PAYLOAD_KEY = "payload";

	public static final String SUB_CHOICE_ID_KEY = "subChoiseId";

	public Map extras = new HashMap();

	public String sdk;

	public String itemType;

	public String itemId;

	public String payload;

	public PurchaseRequest2() {
	}

	public PurchaseRequest2(Map params) {
		this.sdk = (String) params.get(SDK_KEY);
		this.itemType = (String) params.get(ITEM_TYPE_KEY);
		this.itemId = (String) params.get(ITEM_ID_KEY);
		this.payload = (String) params.get(PAYLOAD_KEY);

		// extras is the same map, not a copy, so any sdk, itemType, itemId and payload entries in
		// it are written again as pairs.
		extras = params;
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bY;
	}

	@Override
	public void readFrom(DataInputStream dataInputStream) throws IOException {
		this.sdk = dataInputStream.readUTF();
		this.itemType = dataInputStream.readUTF();
		this.itemId = dataInputStream.readUTF();
		this.payload = dataInputStream.readUTF();
		// A fresh map drops whatever extras held before, including a map passed to the
		// constructor.
		extras = new HashMap();
		int size = dataInputStream.readInt();
		for (int i = 0; i < size; i++) {
			String key = dataInputStream.readUTF();
			String value = dataInputStream.readUTF();
			extras.put(key, value);
		}
	}

	@Override
	public void writeTo(DataOutputStream dataOutputStream) throws IOException {
		// writeUTF rejects null and strings over 65535 encoded bytes, so every field must be set
		// first.
		dataOutputStream.writeUTF(this.sdk);
		dataOutputStream.writeUTF(this.itemType);
		dataOutputStream.writeUTF(this.itemId);
		dataOutputStream.writeUTF(this.payload);
		dataOutputStream.writeInt(extras.size());
		// HashMap iteration decides pair order; every value must be a String.
		for (String key : (Set<String>) extras.keySet()) {
			String value = (String) extras.get(key);
			dataOutputStream.writeUTF(key);
			dataOutputStream.writeUTF(value);
		}
	}

	@Override
	public com.solsalor.shared.Version getHeader() {
		return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.q;
	}

}
