/*
 * Contract for a host of view containers addressed by Integer ids. It exposes each container's
 * view container, item and web view holder, plus the root view group, layout, load listener,
 * visibility and refresh. It also receives view events and indexed events through the ViewCallback
 * methods it redeclares.
 */
package calsalio.quadbikespro.wrap;

import android.view.View;
import android.view.ViewGroup;

import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.ViewContainer;

import java.util.Set;

public interface ViewHost extends ViewCallback {
    WebViewHolder getContainerInfo(Integer vcId);

    Layout getLayout();

    AnimationSpec getListener();

    @Override
    String toString();

    ViewGroup getRootView();

    void setRootView(ViewGroup viewGroup);

    void setHandler(AnimationSpec viewLoadListener);

    ViewContainer getViewContainer(Integer vcId);

    IViewHolder getViewItem(Integer vcId);

    WebViewHolder getItemInfo(Integer vcId);

    boolean isVisible();

    @Override
    void onViewEvent(View view, Integer outcome);

    Set getViewIds();

    @Override
    void onIndexedEvent(Integer outcome, IViewHolder viewItem);

    void removeView2(Integer vcId);

    void refresh();
}
