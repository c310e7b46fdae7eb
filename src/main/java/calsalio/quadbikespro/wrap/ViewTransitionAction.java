/*
 * Describes a screen transition: a reload flag, a transition type, a layout id and two
 * integer-to-integer maps, one from view container to view and one for animations. It can be built
 * from a string parameter map, copied, or read from a binary stream, and writeTo emits the same
 * binary layout that readFrom expects. getLabel renders it as text. It picks the parameter string
 * when the origin is absent or its version is at least the header version, and the shorter action
 * URL otherwise.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ViewTransitionAction extends com.solsalor.shared.flow.BaseAction implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Substituted when the five-argument constructor gets a null transition type.
     */
    public static final Integer DEFAULT_TRANSITION = -1;

    /**
     * Keys read by the Map constructor and written by toParamString. view and animation are
     * matched as prefixes, so numbered keys such as view1 qualify.
     */
    static final String reloadKey = "reload";
    static final String transitionKey = "transition";
    static final String layoutKey = "layout";
    static final String viewKey = "view";
    static final String animationKey = "animation";

    private boolean reloadEnabled;

    private Integer transitionType;

    private Map viewIds;

    private Integer layoutId;

    private Map animationIds;

    public ViewTransitionAction() {
    }

    public ViewTransitionAction(ViewTransitionAction action) {
        reloadEnabled = action.reloadEnabled;
        // Unboxing requires the source's transitionType and layoutId to be non-null. The maps
        // become new LinkedHashMaps, so puts on the copy leave the source maps alone.
        transitionType = new Integer(action.transitionType.intValue());
        layoutId = new Integer(action.layoutId.intValue());
        viewIds = new LinkedHashMap(action.getViewIds());
        animationIds = new LinkedHashMap(action.getAnimationIds());
    }

    public ViewTransitionAction(Map params) {
        // A missing reload key gives false, while transition and layout must be numeric strings or
        // Integer.valueOf throws NumberFormatException.
        this.reloadEnabled = Boolean.valueOf((String) params.get(reloadKey));
        this.transitionType = Integer.valueOf((String) params.get(transitionKey));
        this.viewIds = new LinkedHashMap();
        this.animationIds = new LinkedHashMap();
        this.layoutId = Integer.valueOf((String) params.get(layoutKey));

        for (Iterator iterator = params.keySet().iterator(); iterator.hasNext(); )
        {
            String str = (String)iterator.next();
            String s1;
            String as[];
            // Each matching value is split on ':' into a key and a value; for example, view1=12:34
            // maps container 12 to view 34. The number in the key is ignored here, so entry order
            // follows the iteration order of params.
            if(str.startsWith(viewKey))
            {
                s1 = (String)params.get(str);
                as = s1.split(":");
                viewIds.put(Integer.valueOf(Integer.parseInt(as[0])), Integer.valueOf(Integer.parseInt(as[1])));
            } else
            if(str.startsWith(animationKey))
            {
                s1 = (String)params.get(str);
                as = s1.split(":");
                animationIds.put(Integer.valueOf(Integer.parseInt(as[0])), Integer.valueOf(Integer.parseInt(as[1])));
            }
        }

    }

    public ViewTransitionAction(boolean reloadEnabled, Integer transitionType, Integer layoutId, Map viewIds, Map animationIds) {
        this.reloadEnabled = reloadEnabled;
        if (transitionType == null)
        {
            this.transitionType = DEFAULT_TRANSITION;
        } else
        {
            this.transitionType = transitionType;
        }

        this.layoutId = layoutId;
        // The maps are kept by reference, not copied.
        this.viewIds = viewIds;
        this.animationIds = animationIds;
    }

    private String toParamString() {
        int animationNo = 1;
        // With base label L, reload false, transition -1, layout 5 and one view mapping 12 to 34,
        // the result is L$reload=false&transition=-1&layout=5&view1=12:34. Numbering starts at 1
        // separately for views and for animations.
        StringBuilder builder = new StringBuilder(super.getLabel());
        builder.append('$');
        builder.append(ViewTransitionAction.reloadKey + '=' + reloadEnabled);
        builder.append('&' + ViewTransitionAction.transitionKey + '=' + this.transitionType);
        builder.append('&' + ViewTransitionAction.layoutKey + '=' + layoutId);

        int viewNo = 1;
        Map.Entry viewEntry;
        for (Iterator iterator = viewIds.entrySet().iterator(); iterator.hasNext(); viewNo++) {
            viewEntry = (Map.Entry) iterator.next();
            builder.append('&' + ViewTransitionAction.viewKey + viewNo + "=" + viewEntry.getKey() + ":" + viewEntry.getValue());
        }

        Map.Entry animEntry;
        for (Iterator iterator = animationIds.entrySet().iterator(); iterator.hasNext(); animationNo++) {
            animEntry = (Map.Entry) iterator.next();
            builder.append('&' + ViewTransitionAction.animationKey + animationNo + "=" + animEntry.getKey() + ":" + animEntry.getValue());
        }

        return builder.toString();
    }

    private String toActionUrl() {
        // Leaves out reload, transition and animations. Each view adds one comma-separated segment
        // after the layoutId part.
        final String urlStart = "action://" + com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aS;

        StringBuilder actionStringBuilder = new StringBuilder(urlStart);
        actionStringBuilder.append("$layoutId=");
        actionStringBuilder.append(layoutId);

        for (Object o : viewIds.entrySet()) {
            Map.Entry viewEntry = (Map.Entry) o;

            actionStringBuilder.append("," + com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aT + "$viewContainerId=" + viewEntry.getKey() + "&viewId=" + viewEntry.getValue());
        }

        return actionStringBuilder.toString();

    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bJ;
    }

    @Override
    public void readFrom(DataInputStream inStream) throws IOException {
        reloadEnabled = inStream.readBoolean();
        this.transitionType = inStream.readInt();

        if (this.transitionType == null) {
            this.transitionType = DEFAULT_TRANSITION;
        }

        layoutId = inStream.readInt();
        // Each count is one signed byte, matching writeByte in writeTo, so a map reads back as
        // written only with 0 to 127 entries. The result is a HashMap, so toParamString numbering
        // after a read may differ from the sender's order.
        int viewsSize = inStream.readByte();
        viewIds = new HashMap(viewsSize);

        for (int i = 0; i < viewsSize; i++) {
            viewIds.put(inStream.readInt(), inStream.readInt());
        }

        int animSize = inStream.readByte();
        animationIds = new HashMap(animSize);

        for (int j = 0; j < animSize; j++) {
            animationIds.put(inStream.readInt(), inStream.readInt());
        }
    }

    @Override
    public void writeTo(DataOutputStream outStream) throws IOException {
        outStream.writeBoolean(reloadEnabled);
        outStream.writeInt(transitionType);
        outStream.writeInt(layoutId);

        outStream.writeByte(viewIds.size());
        Map.Entry viewEntry;
        // The key is written in the loop body and the value in the loop's update step, which gives
        // the key-then-value int pairs that readFrom expects.
        for (Iterator iterator = viewIds.entrySet().iterator(); iterator.hasNext(); outStream.writeInt(((Integer) viewEntry.getValue()))) {
            viewEntry = (Map.Entry) iterator.next();
            outStream.writeInt(((Integer) viewEntry.getKey()));
        }

        outStream.writeByte(animationIds.size());
        Map.Entry animEntry;
        for (Iterator iterator = animationIds.entrySet().iterator(); iterator.hasNext(); outStream.writeInt(((Integer) animEntry.getValue()))) {
            animEntry = (Map.Entry) iterator.next();
            outStream.writeInt(((Integer) animEntry.getKey()));
        }
    }

    public void setTransitionType(Integer value) {
        this.transitionType = value;
    }

    public void setAnimationIds(Map map) {
        this.animationIds = map;
    }

    public void setReloadEnabled(boolean flag) {
        this.reloadEnabled = flag;
    }

    @Override
    public com.solsalor.shared.Version getHeader() {
        return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.c;
    }

    public boolean isReloadEnabled() {
        return reloadEnabled;
    }

    public Integer getTransitionType() {
        return transitionType;
    }

    public Map getViewIds() {
        return viewIds;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public Map getAnimationIds() {
        return animationIds;
    }

    @Override
    public String getLabel() {
        // A null origin counts as new enough, so the parameter string is the default.
        return getOrigin() == null || getOrigin().getVersion().isAtLeast(com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.c) ? toParamString() : toActionUrl();
    }
}
