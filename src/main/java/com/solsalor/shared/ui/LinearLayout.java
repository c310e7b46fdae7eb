package com.solsalor.shared.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A layout whose children stand in one row or column; the orientation takes
 * android.widget.LinearLayout's values (0 horizontal, 1 vertical).
 */
public class LinearLayout extends Layout {
    private int orientation;

    public LinearLayout() {
    }

    public LinearLayout(Integer type, Layout$LayoutParameters layoutParameters, int orientation) {
        super(type, layoutParameters);
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        super.readFrom(in);
        this.orientation = in.readInt();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(this.orientation);
    }
}
