/*
 * Holds a product's name, version code and path; it can be filled from a RecordStore, or
 * serialized as name, version code, then path.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProductInfo extends AbstractProgressTracker implements ConfigLoadable {

	public String name;
	public int versionCode;
	public String path;

	public ProductInfo() {
	}
	
	public void loadFromConfig(RecordStore data) {
		// Each lookup passes put a default (TypedId.NONE or CodedString.EMPTY), and the version
		// code falls back to a second key when the first yields 0.
		versionCode = data.put(bbef51df33b347129b7e5078d33680b3.ft, TypedId.NONE).getValue();
		if (versionCode == 0) {
			versionCode = data.put(bbef51df33b347129b7e5078d33680b3.fI, TypedId.NONE).getValue();
		}
		// Path is not set here and keeps its previous value; writeTo needs it non-null, since
		// writeUTF throws on null.
		name = data.put(bbef51df33b347129b7e5078d33680b3.eG, CodedString.EMPTY).getText();
	}
	
	public Integer getId() {
		return bbef51df33b347129b7e5078d33680b3.cE;
	}
	
	public void readFrom(DataInputStream input) throws IOException {
		name = input.readUTF();
		versionCode = input.readInt();
		path = input.readUTF();
	}
	
	public void writeTo(DataOutputStream output) throws IOException {
		output.writeUTF(name);
		output.writeInt(versionCode);
		output.writeUTF(path);
	}
	
	public Version getHeader() {
		return a30361f0bd404ed982d02e063c567de7.U;
	}
}
