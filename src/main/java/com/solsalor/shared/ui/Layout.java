package com.solsalor.shared.ui;

import com.solsalor.shared.Item2;
import com.solsalor.shared.ServiceHost;
import com.solsalor.shared.flow.ActionRegistry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A UI element with children, kept in order by their ids. After its own fields it writes the child
 * count, then each child as its registered class id followed by the child's fields.
 */
public abstract class Layout extends UIElement {

    private final Map children = new LinkedHashMap();

    protected Layout() {
    }

    protected Layout(Integer type, Layout$LayoutParameters layoutParameters) {
        super(type, layoutParameters);
    }

    public Map getChildren() {
        return children;
    }

    public void addChild(UIElement child) {
        children.put(child.getId(), child);
    }

    @Override
    public Integer getElementType() {
        return ActionRegistry.getInstance().getIdForClass(getClass());
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        super.readFrom(in);
        ServiceHost registry = ActionRegistry.getInstance();
        children.clear();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            int classId = in.readInt();
            Class cls = registry.getImplClass(classId);
            if (cls == null || !UIElement.class.isAssignableFrom(cls)) {
                throw new IOException("Unknown UI element id: " + classId);
            }
            try {
                UIElement child = (UIElement) cls.newInstance();
                child.readFrom(in);
                addChild(child);
            } catch (InstantiationException e) {
                throw new IOException(e);
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        super.writeTo(out);
        ServiceHost registry = ActionRegistry.getInstance();
        out.writeInt(children.size());
        for (Iterator it = children.values().iterator(); it.hasNext();) {
            Item2 child = (Item2) it.next();
            out.writeInt(registry.getIdForClass(child.getClass()));
            child.writeTo(out);
        }
    }
}
