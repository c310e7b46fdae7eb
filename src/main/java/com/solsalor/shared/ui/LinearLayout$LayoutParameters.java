package com.solsalor.shared.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Layout parameters inside a LinearLayout: the base fields plus a weight.
 */
public class LinearLayout$LayoutParameters extends Layout$LayoutParameters {
    public float weight;

    public LinearLayout$LayoutParameters() {
    }

    public LinearLayout$LayoutParameters(int type, int width, int height, float weight) {
        super(type, width, height);
        this.weight = weight;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        super.readFrom(in);
        this.weight = in.readFloat();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeFloat(this.weight);
    }

    @Override
    public Integer getDefaultType() {
        return 1;
    }
}
