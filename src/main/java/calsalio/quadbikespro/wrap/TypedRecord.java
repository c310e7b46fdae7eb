/*
 * A billing error record holding an error type, a name and a value. The type is sent as its enum
 * ordinal.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TypedRecord extends BaseAction {

	public BillingErrorType type;
	public String name;
	public String value;

	public TypedRecord() {

	}

	public TypedRecord(BillingErrorType type, String name, String value) {
		this.type = type;
		this.name = name;
		this.value = value;
	}

	@Override
	public final Integer getId() {
		return SharedConstants.TYPED_RECORD_ID;
	}

	@Override
	public void readFrom(DataInputStream dos) throws IOException {
		// The int read is an index into the array returned by cloneValues. Reordering the enum
		// constants changes what stored ordinals mean, and an index out of range throws
		// ArrayIndexOutOfBoundsException.
		this.type = BillingErrorType.cloneValues()[dos.readInt()];
		this.name = dos.readUTF();
		this.value = dos.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream dos) throws IOException {
		// A null type would throw NullPointerException here.
		dos.writeInt(this.type.ordinal());
		dos.writeUTF(this.name);
		dos.writeUTF(this.value);
	}

	@Override
	public Version getHeader() {
		return Version.V3_3_3;
	}
}
