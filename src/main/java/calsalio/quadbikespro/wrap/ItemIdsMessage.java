/*
 * Serializable message carrying an int id and a list of string items; readFrom and writeTo share
 * one layout: the id, the item count, then each item as modified UTF-8.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemIdsMessage extends BaseAction {

	public int id;
	public List items;
	
	public ItemIdsMessage() {
		
	}
	
	public ItemIdsMessage(int id, List items) {
		this.id = id;
		this.items = items;
	}
	
	/**
	 * Returns a fixed message-type id from the shared constants, not the id field.
	 */
	public Integer getId() {
		return bbef51df33b347129b7e5078d33680b3.by;
	}
	
	public void readFrom(DataInputStream input) throws IOException {
		id = input.readInt();
		int size = input.readInt();
		// The count read from the stream sizes the list, and a negative count makes the ArrayList
		// constructor throw.
		items = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			items.add(input.readUTF());
		}
	}
	
	public void writeTo(DataOutputStream output) throws IOException {
		output.writeInt(id);
		output.writeInt(items.size());
		for (Iterator i = items.iterator(); i.hasNext();) {
			// Every item must be a String, or the cast fails.
			String value = (String) i.next();
			output.writeUTF(value);
		}
	}
	
	public Version getHeader() {
		return a30361f0bd404ed982d02e063c567de7.b;
	}
}
