package com.solsalor.shared.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Layout parameters inside a RelativeLayout: the base fields plus one verb rule
 * (android.widget.RelativeLayout constants).
 */
public class RelativeLayout$LayoutParameters extends Layout$LayoutParameters {
    public int rule;

    public RelativeLayout$LayoutParameters() {
    }

    public RelativeLayout$LayoutParameters(int type, int width, int height, int rule) {
        super(type, width, height);
        this.rule = rule;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        super.readFrom(in);
        this.rule = in.readInt();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(this.rule);
    }

    @Override
    public Integer getDefaultType() {
        return 2;
    }
}
