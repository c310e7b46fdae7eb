/*
 * Flow action that carries a product id, a name and a count, bound under the bo id with header b.
 * readFrom reads the fields in the same order writeTo writes them: two modified-UTF strings, then
 * a four-byte int. Any change to that order must be made on both sides.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProductMessage extends BaseAction {

    public String productId;

    public String productName;

    public Integer productCount;

    public ProductMessage() {
    }

    /**
     * No checks are made here, but all three values must be non-null before writeTo runs.
     */
    public ProductMessage(final String productId, final String productName, final Integer productCount) {
        this.productId = productId;
        this.productName = productName;
        this.productCount = productCount;
    }

    @Override
    public final Integer getId() {
        return bbef51df33b347129b7e5078d33680b3.bo;
    }

    @Override
    public void readFrom(final DataInputStream in) throws IOException {
        this.productId = in.readUTF();
        this.productName = in.readUTF();
        // An int cannot be null, so after a read productCount always holds a value.
        this.productCount = in.readInt();
    }

    @Override
    public void writeTo(final DataOutputStream out) throws IOException {
        // writeUTF throws NullPointerException on a null string, and UTFDataFormatException if the
        // encoded string is longer than 65535 bytes. writeInt also throws NullPointerException
        // when it unboxes a null productCount.
        out.writeUTF(this.productId);
        out.writeUTF(this.productName);
        out.writeInt(this.productCount);
    }

    @Override
    public Version getHeader() {
        return a30361f0bd404ed982d02e063c567de7.b;
    }
}
