/*
 * Serialises a boolean flag and a set of ObbFile entries: writeTo emits the flag, the entry count
 * as an int, then each entry in iteration order, and readFrom reads them back in that same order.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FlagAndEntries implements ITranscodable {

	private boolean flag;
	private Set entries;
	
	public FlagAndEntries() {
		// The default set is immutable, but readFrom replaces it with a mutable HashSet.
		this(false, Collections.emptySet());
	}
	
	public FlagAndEntries(boolean flag, Set entries) {
		this.flag = flag;
		this.entries = entries;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		flag = in.readBoolean();
		// A length of zero leaves the new set empty, and a negative value skips the loop the same
		// way.
		int length = in.readInt();
		// A fresh set replaces any previous one, so entries from an earlier read never carry over.
		entries = new HashSet();
		for (int i=0; i<length; i++) {
			ObbFile obbFile = new ObbFile();
			obbFile.readFrom(in);
			entries.add(obbFile);
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeBoolean(flag);	
		// The count goes ahead of the entries so readFrom knows how many ObbFile records follow.
		out.writeInt(entries.size());
		for (Iterator iter = entries.iterator(); iter.hasNext(); ) {
			 // Every element must be an ObbFile, or this cast throws ClassCastException.
			 ObbFile obbFile = (ObbFile) iter.next();
			 obbFile.writeTo(out);
		}
	}

	/**
	 * @return the flag
	 */
	public boolean isFlag() {
		return flag;
	}

	/**
	 * @return the entries
	 */
	public Set getEntries() {
		return entries;
	}
}
