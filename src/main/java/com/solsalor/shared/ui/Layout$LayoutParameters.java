/*
 * Holds a width and height, which may be the sentinel MATCH_PARENT or WRAP_CONTENT, plus an
 * integer type. It serialises all three as big-endian ints in the order type, width, height, and
 * readFrom must read them in that same order.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.Item2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Layout$LayoutParameters implements Item2 {

    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;
    public int width;
    public int height;
    protected Integer type;

    public Layout$LayoutParameters() {
    }

    public Layout$LayoutParameters(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public Integer getId() {
        return this.type;
    }

    public void readFrom(DataInputStream in) throws IOException {
        this.type = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        // type is a boxed Integer, so calling writeTo on an instance from the no-argument
        // constructor before readFrom throws NullPointerException on unboxing.
        out.writeInt(this.type);
        out.writeInt(this.width);
        out.writeInt(this.height);
    }

    /**
     * Returns 0 whatever type holds; UIElement writes this value, not getId(), as the tag that
     * LayoutParametersFactory later reads back.
     */
    public Integer getDefaultType() {
        return 0;
    }
}
