package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Platform2;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.SimpleProductInfo;
import com.solsalor.shared.ui.LinearLayout;
import com.solsalor.shared.ui.LinearLayout$LayoutParameters;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;

/**
 * What the server puts in the data store for the wrapper's pages: the layout of a page with a
 * bar on top, a content area and an empty footer (as ServiceFactory's builder lays a page out),
 * and the views shown in them.
 */
public final class WrapperPages {
    static final String BAR = "<p>bar</p>";

    /**
     * The data store as the server leaves it before it sends any data: empty; the product is
     * named first, as LifecycleBridge does at the start.
     */
    public static RecordStore emptyStore(AppModule host) {
        host.getSettings().addHandler(new SimpleProductInfo(Version.LATEST, Platform2.FLEXION_SDK));
        ((EncryptedStore) host.getLayoutFactory()).reset();
        return host.getLayoutFactory();
    }

    public static void seed(RecordStore store, Integer contentView, String html) {
        LinearLayout page = new LinearLayout(Constants.TYPE_TWO,
                new LinearLayout$LayoutParameters(1, -1, -1, 0f), android.widget.LinearLayout.VERTICAL);
        Integer[] slots = { Constants.CONTAINER_ID_1, Constants.CONTAINER_ID_2, Constants.CONTAINER_ID_3 };
        for (Integer slot : slots) {
            page.addChild(new ViewContainer(slot, new LinearLayout$LayoutParameters(1, -1, 0, 1f)));
        }
        store.register(page);
        store.register(new View(Constants.LAYOUT_PLAIN, BAR, 0));
        store.register(new View(Constants.LAYOUT_EMPTY, "<p></p>", 0));
        store.register(new View(contentView, html, 0));
    }
}
