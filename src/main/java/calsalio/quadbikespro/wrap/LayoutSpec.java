/*
 * Holds a layout's width, height, orientation, padding and label, and moves them to and from a
 * data stream as five fixed-order fields: four ints, then a modified-UTF string. The id and header
 * are constants, so every instance reports the same type key and version.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.Marker;
import com.solsalor.shared.Version;
import com.solsalor.shared.ui.Orientation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LayoutSpec extends AbstractProgressTracker implements Marker {
    public int padding;
    public Orientation orientation;
    public Integer width;
    public String label;
    public Integer height;

    public LayoutSpec() {
    }

    /**
     * padding is unboxed here, so a null padding throws NullPointerException; width and height
     * stay boxed and may be null.
     */
    public LayoutSpec(Integer width, Integer height, Orientation orientation, Integer padding, String label) {
        this.width = width;
        this.orientation = orientation;
        this.height = height;
        this.padding = padding.intValue();
        this.label = label;
    }

    @Override
    public final Integer getId() {
        return ConfigKeys.LAYOUT_SPEC_ID;
    }

    @Override
    public void readFrom(DataInputStream dis) throws IOException {
        // The read order width, height, orientation, padding, label must match writeTo.
        this.width = dis.readInt();
        this.height = dis.readInt();
        this.orientation = Orientation.fromValue(dis.readInt());
        this.padding = dis.readInt();
        this.label = dis.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream dos) throws IOException {
        // width and height are unboxed and orientation is dereferenced, so any of them being null
        // throws NullPointerException partway through the write.
        dos.writeInt(this.width.intValue());
        dos.writeInt(this.height.intValue());
        dos.writeInt(this.orientation.getValue());
        dos.writeInt(this.padding);
        dos.writeUTF(this.label);
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
