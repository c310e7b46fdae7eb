/*
 * Three public strings serialized as consecutive UTF entries, with value-based equality and
 * hashing that tolerate null fields.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StringTriple implements ITranscodable {

    /**
     * Fields must be non-null before writeTo; writeUTF throws on null and on strings over
     * 65535 encoded bytes.
     */
    public String first, second, third;

    public StringTriple() {
    }

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Reads in the same first, second, third order that writeTo writes; each readUTF throws
        // EOFException if the stream ends early.
        first = in.readUTF();
        second = in.readUTF();
        third = in.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(first);
        out.writeUTF(second);
        out.writeUTF(third);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StringTriple that = (StringTriple) o;

        // A null field matches only null: equals is used when this side is set, otherwise the
        // other side must be null.
        if (first != null ? !first.equals(that.first) : that.first != null) return false;
        if (second != null ? !second.equals(that.second) : that.second != null) return false;
        if (third != null ? !third.equals(that.third) : that.third != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: all three null gives 0; with only third set the result is third.hashCode().
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

}
