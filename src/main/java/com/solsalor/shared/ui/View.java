/*
 * Serialisable, cloneable view record of id, text, flags and an enabled flag, written and read in
 * that order, with the text as modified UTF-8. The full constructor rejects null text, while
 * setText accepts any value, so callers keep text and id non-null before writeTo.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.Item2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

public class View implements Item2, Cloneable {

	private Integer id;
	private String text;
	private Integer flags;
	private boolean enabled;

	public View() {
	}

	public View(Integer id, String text, int flags) {
		// The three-argument form leaves the view disabled.
		this(id, text, flags, false);
	}

	public View(Integer id, String text, int flags, boolean enabled) {
		if (text == null)
			throw new IllegalArgumentException();

		this.id = id;
		this.text = text;
		this.flags = flags;
		this.enabled = enabled;
	}

	/**
	 * Identifier of this view
	 */
	public Integer getId() {
		return this.id;
	}

	public void readFrom(DataInputStream in) throws IOException {
		this.id = in.readInt();
		this.text = in.readUTF();
		this.flags = in.readInt();
		this.enabled = in.readBoolean();
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(this.id);
		// writeUTF throws UTFDataFormatException when the text encodes to more than 65535 bytes.
		out.writeUTF(this.text);
		out.writeInt(this.flags);
		out.writeBoolean(this.enabled);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getText() {
		return text;
	}

	public Integer getFlags() {
		return flags;
	}

	public Object clone() {
		try {
			// Shallow copy: the clone shares the same Integer and String objects, which are
			// immutable, so changing one view through setText leaves the other unchanged.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append(getClass().getSimpleName()).append("{");
		// The id is printed as eight upper-case hex digits, e.g. id 255 gives 0x000000FF, then a
		// slash and the decimal flags.
		b.append("0x").append(new Formatter().format("%1$08X", this.id)).append('/').append(flags);
		// Only the text length is shown, not its content, e.g. "OK" appears as 2.
		b.append(">>").append(text == null ? "null" : Integer.valueOf(text.length()));
		b.append('/');
		b.append(this.enabled);
		b.append("}");
		return b.toString();
	}
}
