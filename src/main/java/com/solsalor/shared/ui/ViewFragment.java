/*
 * Serialisable, cloneable pair of an integer id and a text, written as an int followed by a
 * modified UTF-8 string; readFrom expects exactly that order.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.Item2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ViewFragment implements Item2, Cloneable {

    private Integer id;
    private String text;

    public ViewFragment() {
    }

    public ViewFragment(Integer id, String text) {
        // Null is rejected because writeUTF cannot encode it; setText accepts any value, so
        // callers keep text non-null before writeTo.
        if (text == null)
            throw new IllegalArgumentException();

        this.id = id;
        this.text = text;
    }

    public Integer getId() {
        return this.id;
    }

    public void readFrom(DataInputStream in) throws IOException {
        this.id = in.readInt();
        this.text = in.readUTF();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(this.id);
        out.writeUTF(this.text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public Object clone() {
        try {
            // Shallow copy that shares the immutable Integer and String with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // this shouldn't happen, since we are Cloneable
            throw new IllegalStateException(e);
        }
    }
}
