/*
 * Gathers a record from three sources and serialises it. loadFromConfig fills label and priority
 * from the record store, onResult takes the network type from device info, and onEvent takes the
 * operator code and name. The stream holds label as UTF text, priority as an int, the network
 * type's name, then code and name.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProductRecord extends AbstractProgressTracker implements EventListener3, DeviceInfoListener, ConfigLoadable {
	
	public String label;
	public int priority;
	public NetworkType networkType;
	public String operatorName;
	public String operatorCode;

	@Override
	public Integer getId() {
		return Ids.PRODUCT_RECORD;		
	}

	@Override
	public void onResult (DeviceInfoProvider info) {
		this.networkType = info.getNetworkType();
	}

	@Override
	public void loadFromConfig(RecordStore config) {
		label = config.getLog(Ids.CONSUMER_ID).getText();
		priority = config.getFirstQueue(Ids.PRIORITY).getValue();
	}

	@Override
	public void onEvent(IOperatorInfo info) {
		this.operatorCode = info.getOperatorCode();
		this.operatorName = info.getOperatorName();
	}
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		this.label = in.readUTF();
		this.priority = in.readInt();
		// Order must mirror writeTo.
		this.networkType = NetworkType.fromName(in.readUTF());
		this.operatorCode = in.readUTF();
		this.operatorName = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(label);
		out.writeInt(priority);
		// networkType must already be set, by onResult or readFrom, since its name is taken
		// directly.
		out.writeUTF(networkType.name());
		// Operator values go through StringUtil.coerceToEmptyIfNull because writeUTF cannot take
		// null.
		out.writeUTF(StringUtil.coerceToEmptyIfNull(operatorCode));
		out.writeUTF(StringUtil.coerceToEmptyIfNull(operatorName));
	}

	@Override
	public Version getHeader() {
		return Version.V3_4_75;
	}

}
