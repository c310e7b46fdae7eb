package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsalor.shared.Constants;
import com.solsalor.shared.DataQuery;
import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.ui.LinearLayout;
import com.solsalor.shared.ui.LinearLayout$LayoutParameters;
import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.wrapper3.WrapperComponents;
import com.solsalor.wrapper3.WrapperServices;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The wrapper's pages: a view transition from the server shows a page of web views, and the
 * links on it go where the web view clients route them.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapperPageTest {
    private static final Integer PAGE = Constants.TYPE_THREE;
    private static final Integer MAIN = bbef51df33b347129b7e5078d33680b3.E;
    private static final Integer WELCOME = Constants.VIEW_ID_PRIMARY;
    private Activity activity;
    private AppModule host;
    private WrapperServices services;
    private final List<Object> posted = new ArrayList<Object>();

    /** The launcher's own start, its page on screen; the server's page (a layout of one container) goes in on top, showing the shipped primary view. */
    @Before
    public void setUp() throws Exception {
        activity = PaidLaunch.pageShown();
        host = ClientContext.instance;
        services = WrapperComponents.getExistingInstance();
        host.getSettings().addSink(posted::add);
        LinearLayout page = new LinearLayout(PAGE, new LinearLayout$LayoutParameters(1, -1, -1, 0f),
                android.widget.LinearLayout.VERTICAL);
        page.addChild(new ViewContainer(MAIN, new LinearLayout$LayoutParameters(1, -1, -1, 1f)));
        host.getLayoutFactory().register(page);
    }

    private WebView showPage() throws Exception {
        Map views = new HashMap();
        views.put(MAIN, WELCOME);
        host.getEventBus().post(new ViewTransitionAction(true, ViewTransitionAction.DEFAULT_TRANSITION,
                PAGE, views, new HashMap()));
        shadowOf(Looper.getMainLooper()).idle();
        return findWebView((ViewGroup) activity.findViewById(android.R.id.content));
    }

    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof WebView) {
                return (WebView) child;
            }
            if (child instanceof ViewGroup && findWebView((ViewGroup) child) != null) {
                return findWebView((ViewGroup) child);
            }
        }
        return null;
    }

    private <T> T lastPosted(Class<T> type) {
        for (int i = posted.size() - 1; i >= 0; i--) {
            if (type.isInstance(posted.get(i))) {
                return type.cast(posted.get(i));
            }
        }
        return null;
    }

    private int storedChoice() {
        return host.getLayoutFactory().put(Integer.valueOf(285147138), IntPair.EMPTY).getSecond().intValue();
    }

    /** Links a second apart, so that none is taken for a double tap. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aPageIsShownAndItsLinksGoWhereTheyAreRouted() throws Exception {
        WebView page = showPage();
        assertNotNull(page);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(FlowJobsTest.PRIMARY));
        WebViewClient client = shadowOf(page).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(page, "https://example.com/more"));
        ViewUrlMessage other = lastPosted(ViewUrlMessage.class);
        assertEquals("https://example.com/more", other.url);
        assertEquals(MAIN, other.viewContainerId);

        later();
        assertTrue(client.shouldOverrideUrlLoading(page, "ogp://back"));
        assertEquals("back", lastPosted(StringPayload.class).text);

        later();
        // An action runs off the main thread; this one stores a value.
        assertTrue(client.shouldOverrideUrlLoading(page, "action://" + Constants.ACTION_HOST + "$id=285147138&value=2"));
        long end = System.currentTimeMillis() + 5000;
        while (storedChoice() != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(2, storedChoice());
    }

    @Test
    public void aReplacementPageSendsStoreLinksOutAndLoadsOthers() throws Exception {
        showPage();
        WebView page = ((ScreenController) services.getCrossPromo()).createScreen(MAIN).getWebView();
        WebViewClient client = shadowOf(page).getWebViewClient();
        for (String store : new String[] { "market://details?id=a.b", "https://play.google.com/store/apps/details?id=a.b",
                "https://example.com/app.apk", "https://example.com/x?target=browser" }) {
            assertTrue(client.shouldOverrideUrlLoading(page, store));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(store, intent.getDataString());
        }
        assertTrue(client.shouldOverrideUrlLoading(page, "https://example.com/next"));
        assertEquals("https://example.com/next", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aSelectionTheServerCannotTakeShowsTheErrorAndExits() throws Exception {
        DataQuery unreachable = new DataQuery() {
            public List queryAll(Envelope env) throws ServiceException {
                throw new ServiceException(ServiceException.ERROR_CODE_ONE);
            }
            public List queryWithParams(Map params, Envelope env) throws ServiceException {
                return queryAll(env);
            }
            public void execute(String sql) {
            }
        };
        host.getSettings().bindWithQuery(Constants.TYPE_VIEW_TRANSITION, ViewTransitionAction.class, unreachable);
        try {
            ShadowProcess.clearKilledProcesses();
            services.getCrossPromo().setItemSelected(WELCOME, true);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error has occurred."));
            // The wrapper exits 3.5 s later: it ends its process.
            long end = System.currentTimeMillis() + 8000;
            while (!ShadowProcess.wasKilled(Process.myPid()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            host.getSettings().bindWithQuery(Constants.TYPE_VIEW_TRANSITION, ViewTransitionAction.class,
                    new ViewLayoutController());
        }
    }
}
