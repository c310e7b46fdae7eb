/*
 * Turns a shared LinearLayout description into a native Android LinearLayout. The container takes
 * its layout params, orientation and the purchases service's background colour, with centred
 * gravity and no baseline alignment. The store service turns each child element into a view
 * holder. The holder is attached, its view gets params converted by the sessions service, and it
 * is registered by element id with the cross-promo state. The finished container is wrapped in a
 * ViewGroupHolder.
 */
package calsalio.quadbikespro.wrap;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.LinearLayout;
import com.solsalor.shared.ui.UIElement;
import com.solsalor.wrapper3.WrapperServices;

import java.util.Collection;

public class NativeLinearLayoutFactory implements ViewFactory3 {
    private final AppModule activityProvider;
    private final WrapperServices wrapper;

    public NativeLinearLayoutFactory(AppModule activityProvider, WrapperServices wrapper) {
        this.activityProvider = activityProvider;
        this.wrapper = wrapper;
    }

    @Override
    public ViewGroupHolder createView(Layout layout) {
        // Any other Layout subtype fails here with a ClassCastException.
        return createLinearLayout((LinearLayout) layout);
    }

    public ViewGroupHolder createLinearLayout(LinearLayout layout) {
        Context context = activityProvider.getContext();
        android.widget.LinearLayout lyt = new android.widget.LinearLayout(context);
        lyt.setLayoutParams(wrapper.getSessions().createLayoutParams(layout.getLayoutParameters()));
        lyt.setOrientation(layout.getOrientation());
        lyt.setGravity(Gravity.CENTER);
        lyt.setBaselineAligned(false);
        lyt.setBackgroundColor(wrapper.getPurchases().getBackgroundColor());

        // Children are added in the iteration order of the children map's values.
        for (UIElement uiElement : (Collection<UIElement>) layout.getChildren().values()) {
            IViewHolder viewHolder = wrapper.getStore().createHolder(uiElement);
            ViewGroup.LayoutParams params = wrapper.getSessions().createLayoutParams(uiElement.getLayoutParameters());
            viewHolder.attachTo(lyt);
            viewHolder.getView().setLayoutParams(params);
            wrapper.getCrossPromo().getState().onIndexedEvent(uiElement.getId(), viewHolder);
        }

        return new ViewGroupHolder(lyt);
    }
}
