/*
 * Serializable record of a downloadable file entry with index, name, version, url, filepath and
 * size; readFrom and writeTo use one fixed order: an int, four UTF strings, then a long.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PurchaseRecord extends AbstractProgressTracker {

	public int index;
	public String name;
	public String version;
	public String url;
	public String filepath;
	public long size;
	
	public PurchaseRecord() {
		
	}
	
	public PurchaseRecord(int index, String name, String version, String url, String filepath, long size) {
		this.index = index;
		this.name = name;
		this.version = version;
		this.url = url;
		this.filepath = filepath;
		this.size = size;
	}
	
	public Integer getId() {
		return bbef51df33b347129b7e5078d33680b3.bF;
	}
	
	/**
	 * The field order must match writeTo exactly, or data written by one method is misread by the
	 * other.
	 */
	public void readFrom(DataInputStream in) throws IOException {
		index = in.readInt();
		name = in.readUTF();
		version = in.readUTF();
		url = in.readUTF();
		filepath = in.readUTF();
		size = in.readLong();
	}
	
	/**
	 * The four string fields must be non-null, because writeUTF throws on null.
	 */
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(index);
		out.writeUTF(name);
		out.writeUTF(version);
		out.writeUTF(url);
		out.writeUTF(filepath);
		out.writeLong(size);
	}
	
	public Version getHeader() {
		return a30361f0bd404ed982d02e063c567de7.c;
	}
}
