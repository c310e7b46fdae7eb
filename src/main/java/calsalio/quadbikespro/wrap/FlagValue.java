/*
 * Serializable pair of an integer id and a Boolean flag, where bits 8-15 of the id can carry a
 * type code. The constructors mask the id before storing it, getId returns the stored value, and
 * readFrom and writeTo move it as an int followed by a boolean. Equality and hashing use both
 * fields.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

public class FlagValue implements Item2 {
	
	public static final FlagValue ON = new IntegerBooleanKey(0x01, Boolean.TRUE);
	public static final FlagValue OFF = new IntegerBooleanKey(0x00, Boolean.FALSE);

	private Integer value;
	private Boolean enabled;

	public FlagValue() {
	}

	public FlagValue(Integer value, Boolean enabled) {
		// Clears bits 8-15, so 0x1234 is stored as 0x0034; a null value throws on unboxing.
		this.value = value & 0xFFFF00FF;
		this.enabled = enabled;
	}

	/**
	 * The type is stored in bits 8-15 of the value.
	 */
	public FlagValue(Integer value, Integer type, Boolean enabled) {
		// Example: value 0x1234 with type 0x05 gives 0x0034 | 0x0500 = 0x0534.
		this.value = (value & 0xFFFF00FF) | (type << 8);
		this.enabled = enabled;
	}

	@Override
	public Integer getId() {
		return this.value;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		// Field order must match writeTo: int, then boolean.
		value = in.readInt();
		enabled = in.readBoolean();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		// Both fields must be set; the no-argument constructor leaves them null, which throws here
		// on unboxing.
		out.writeInt(value);
		out.writeBoolean(enabled);
	}

	public Boolean getEnabled() {
		return enabled;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match: instances of different runtime classes are never equal, even with
		// equal fields.
		if (getClass() != obj.getClass())
			return false;
		FlagValue other = (FlagValue) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		if (enabled == null) {
			if (other.enabled != null)
				return false;
		} else if (!enabled.equals(other.enabled))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		result = prime * result + ((enabled == null) ? 0 : enabled.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Prints the id as eight upper-case hex digits, e.g. FlagValue{0x00000534}='true'.
		return getClass().getSimpleName() + "{0x" + new Formatter().format("%1$08X", value) + "}='" + enabled + "'";
	}

}
