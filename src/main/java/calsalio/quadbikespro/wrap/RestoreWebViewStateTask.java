/*
 * Restores a tab's WebView from the Bundle cached for its id and reports whether it did. If no
 * container exists for the tab, the result is false. With no cached Bundle, the id is put in the
 * cache with null and the result is false. Otherwise the view restores the state, is invalidated
 * to redraw, and the result is true.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

class RestoreWebViewStateTask extends MainThreadLoader {
    final TaskRunner owner;
    final int tabId;

    RestoreWebViewStateTask(TaskRunner owner, Activity activity, int tabId) {
        super(activity);
        this.owner = owner;
        this.tabId = tabId;
    }

    @Override
    public Object load() {
        return loadValue();
    }

    public Boolean loadValue() {
        Boolean result = Boolean.valueOf(false);
        WebViewHolder vh = this.owner.wrapper.getCrossPromo().getState().getContainerInfo(Integer.valueOf(this.tabId));
        if (vh != null) {
            WebView view = vh.getWebView();
            Bundle map = this.owner.cache.get(this.tabId);
            if (map == null) {
                this.owner.cache.put(this.tabId, null);
            } else {
                view.restoreState(map);
                view.invalidate();
                result = Boolean.valueOf(true);
            }
        }
        return result;
    }
}
