/*
 * Serialisable pairing of an integer id with a style name, written as an int and then a modified
 * UTF-8 string. The constructor accepts null for either value, but writeTo needs both to be
 * non-null.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.Item2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ViewStyle implements Item2 {

	private Integer id;
	private String name;

	public ViewStyle() {
	}

	public ViewStyle(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return this.id;
	}

	public void readFrom(DataInputStream in) throws IOException {
		this.id = in.readInt();
		this.name = in.readUTF();
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(this.id);
		out.writeUTF(this.name);
	}

	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append(getClass().getSimpleName()).append("{");
		// Shows the name's length, not the name, e.g. "bold" appears as 4; a null name prints
		// null.
		b.append(this.id).append(">>").append(this.name == null ? "null" : Integer.valueOf(this.name.length()));
		b.append("}");
		return b.toString();
	}
}
