package com.solsalor.wrapper3.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.ClientContext;
import calsalio.quadbikespro.wrap.IntPair;
import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.TypedId;
import calsalio.quadbikespro.wrap.WrapperPages;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ui.Text;
import com.solsalor.wrapper3.WrapperComponents;
import com.solsalor.wrapper3.WrapperServices;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The language choice: with the last language entry holding the default code, the languages of
 * its group are offered; the one chosen is stored by its number and its code.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {
    private static final Integer CHOSEN_LANGUAGE = Integer.valueOf(285147138);
    private AppModule host;
    private WrapperServices services;
    private RecordStore store;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = ClientContext.initialize(activity);
        host.attachActivity(activity);
        services = WrapperComponents.getInstance(host);
        store = WrapperPages.emptyStore(host);
        WrapperPages.seed(store, Constants.VIEW_ID_LANGUAGE, "<p></p>");
        store.register(new TypedId(Constants.KEY_LANGUAGE_COUNT, 2));
        text(Constants.TEXT_LANGUAGE_ENTRY, 0, "262");
        text(Constants.TEXT_LANGUAGE_ENTRY, 1, "000");
        text(Constants.TEXT_LANGUAGE_CODES, 1, "xx");
        text(Constants.TEXT_LANGUAGE_NAME, 2, "de");
        text(Constants.TEXT_LANGUAGE_LABEL, 2, "Deutsch");
        text(Constants.TEXT_LANGUAGE_NAME, 3, "fr");
        text(Constants.TEXT_LANGUAGE_LABEL, 3, "Francais");
        store.register(new Text(Constants.TEXT_LINK_TEMPLATE, "<a href=\"${href}\">${text}</a>"));
        store.register(new Text(Constants.TEXT_PAGE_TEMPLATE, "<html><body>${PH_ML_O_B}</body></html>"));
    }

    private void text(Integer id, int index, String value) {
        store.register(new Text(id, index, value));
    }

    @Test
    public void severalLanguagesGiveAPageWhoseLinkStoresTheChoice() throws Exception {
        store.register(new Text(Constants.TEXT_LANGUAGE_GROUPS, "{0},{2,3}"));
        services.getFlow().handleLoginResult(true);
        assertEquals(1, store.put(Constants.KEY_CURRENT_LANGUAGE, TypedId.NONE).getValue().intValue());
        String page = services.getUserData().findView(Constants.VIEW_ID_LANGUAGE).getText();
        assertTrue(page.contains(">Deutsch</a><a href="));
        Matcher link = Pattern.compile("href=\"action://([^\"]*)\">Francais").matcher(page);
        assertTrue(link.find());
        services.getLegacyFlow().processActionUrl(link.group(1));
        assertEquals(4, store.put(CHOSEN_LANGUAGE, IntPair.EMPTY).getSecond().intValue());
        assertEquals("fr", store.getLog(Constants.PARAM_LANGUAGE_CODE_ID).getText());
    }

    @Test
    public void theDevicesOwnLanguageIsStoredWithoutAPage() {
        store.register(new Text(Constants.TEXT_LANGUAGE_GROUPS, "{0},{2,3}"));
        text(Constants.TEXT_LANGUAGE_NAME, 3, "en");
        services.getFlow().handleLoginResult(true);
        assertEquals(4, store.put(CHOSEN_LANGUAGE, IntPair.EMPTY).getSecond().intValue());
        assertEquals("en", store.getLog(Constants.PARAM_LANGUAGE_CODE_ID).getText());
    }
}
