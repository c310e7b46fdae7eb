/*
 * Serializable pair of a 32-bit type code and an integer value; equals and hashCode use both
 * fields. The value constructors clear bits 8 to 15 of the id, and the three-argument form fills
 * those bits with a type number. readFrom and writeTo move the two fields as big-endian ints, type
 * code first.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

public class TypedId implements Item2 {

    /**
     * Both are TypedIdKey instances; because equals compares exact classes, they never equal a
     * plain TypedId with the same fields.
     */
    public static final TypedId NONE = new TypedIdKey(0, 0);
    public static final TypedId INVALID = new TypedIdKey(-1, -1);

    private Integer typeCode;
    private Integer value;

    /**
     * Leaves both fields null. readFrom must fill them before writeTo is called, because writeTo
     * unboxes them and would throw NullPointerException.
     */
    public TypedId() {
    }

    public TypedId(Integer id, Integer value) {
        // Example: id 0x12345678 becomes 0x12340078.
        this.typeCode = id.intValue() & 0xFFFF00FF;
        this.value = value;
    }

    public TypedId(Integer id, Integer type, Integer value) {
        // The shift binds before & and |, so the type lands in bits 8 to 15. Example: id
        // 0x12345678 with type 0xAB gives 0x1234AB78. A type above 0xFF would also set bits from
        // 16 up.
        this.typeCode = id.intValue() & 0xFFFF00FF | type.intValue() << 8;
        this.value = value;
    }

    @Override
    public Integer getId() {
        return typeCode;
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        typeCode = dataInputStream.readInt();
        value = dataInputStream.readInt();
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(typeCode.intValue());
        dataOutputStream.writeInt(value);
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TypedId other = (TypedId) obj;
        if (typeCode == null) {
            if (other.typeCode != null) {
                return false;
            }
        } else if (!typeCode.equals(other.typeCode)) {
            return false;
        }
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + (typeCode == null ? 0 : typeCode.hashCode());
        result = 31 * result + (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the code as eight upper-case hex digits, for example TypedId{0x1234AB78}='5'.
        return getClass().getSimpleName() + "{" + "0x"
                + new Formatter().format("%1$08X", typeCode) + "}" + "='" + value + "'";
    }
}
