/*
 * A score record of seven fields with a fixed binary layout, read and written through data streams
 * in the same order.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Marker;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ScoreRecord2 extends AbstractProgressTracker implements Marker {

	public int code;
	public String name;
	public int level;
	public String tag;
	public int width;
	public int height;
	public long timestamp;

	public ScoreRecord2() {

	}

	public ScoreRecord2(int code, String name, int level, String tag, int width, int height, long timestamp) {
		this.code = code;
		this.name = name;
		this.level = level;
		this.tag = tag;
		this.width = width;
		this.height = height;
		this.timestamp = timestamp;
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}

	/**
	 * Final, so subclasses cannot change the record id.
	 */
	@Override
	public final Integer getId() {
		return SharedConstants.SCORE_RECORD_ID;
	}

	@Override
	public void readFrom(DataInputStream dos) throws IOException {
		// The wire order must match writeTo. With name "ab" and an empty tag, the record takes 30
		// bytes: 4 for code, 2+2 for name, 4 for level, 2 for tag, 4 each for width and height,
		// and 8 for timestamp.
		this.code = dos.readInt();
		this.name = dos.readUTF();
		this.level = dos.readInt();
		this.tag = dos.readUTF();
		this.width = dos.readInt();
		this.height = dos.readInt();
		this.timestamp = dos.readLong();
	}

	@Override
	public void writeTo(DataOutputStream dos) throws IOException {
		dos.writeInt(this.code);
		dos.writeUTF(this.name);
		dos.writeInt(this.level);
		dos.writeUTF(this.tag);
		dos.writeInt(this.width);
		dos.writeInt(this.height);
		dos.writeLong(this.timestamp);
	}
}
