package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ui.LinearLayout;
import com.solsalor.shared.ui.LinearLayout$LayoutParameters;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;

/**
 * What the server puts in the data store for the wrapper's pages: the layout of a page with a
 * bar on top, a content area and an empty footer (as ServiceFactory's builder lays a page out),
 * and the views shown in them.
 */
final class WrapperPages {
    static final String BAR = "<p>bar</p>";

    static void seed(RecordStore store, Integer contentView, String html) {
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
