/*
 * Base for serialisable UI elements that carry an integer type and a layout parameter object.
 * writeTo sends the type, then a tag for the layout parameters, then their own fields. readFrom
 * reads the tag, asks LayoutParametersFactory for a fresh instance and hands the rest of the
 * stream to it. Subclasses report their kind through getElementType.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.Item2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class UIElement implements Item2 {

    protected Integer type;
    protected Layout$LayoutParameters layoutParameters;

    protected UIElement() {
    }

    protected UIElement(Integer type, Layout$LayoutParameters layoutParameters) {
        this.type = type;
        this.layoutParameters = layoutParameters;
    }
    
    public Integer getId() {
        return this.type;
    }

    public abstract Integer getElementType();

    public void setLayoutParameters(Layout$LayoutParameters layoutParameters) {
        this.layoutParameters = layoutParameters;
    }

    public Layout$LayoutParameters getLayoutParameters() {
        return layoutParameters;
    }

    public void readFrom(DataInputStream in) throws IOException {
        this.type = in.readInt();

        int layoutParamType = in.readInt();
        // The tag has to be read before the nested fields, because the factory must create the
        // instance before it can fill itself.
        this.layoutParameters = LayoutParametersFactory.getInstance().create(layoutParamType);
        this.layoutParameters.readFrom(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(this.type);
        // writeTo needs non-null type and layoutParameters; the tag written here is what readFrom
        // passes back to the factory.
        out.writeInt(this.layoutParameters.getDefaultType());
        this.layoutParameters.writeTo(out);
    }
}
