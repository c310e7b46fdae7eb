package com.solsalor.wrapper3.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calsalio.quadbikespro.wrap.ClientContext;
import calsalio.quadbikespro.wrap.IntPair;
import calsalio.quadbikespro.wrap.PaidLaunch;
import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.TypedId;

import com.solsalor.shared.Constants;
import com.solsalor.wrapper3.WrapperComponents;
import com.solsalor.wrapper3.WrapperServices;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The language choice, from the program's start on the shipped settings: on a phone with no
 * network the last place entry, which holds the default code, offers all six languages; a
 * language the phone does not speak gives the page, whose link stores the choice by its number
 * and its code, and the phone's own language is stored without a page.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {
    private static final Integer CHOSEN_LANGUAGE = Integer.valueOf(285147138);

    @Test
    @Config(qualifiers = "ja")
    public void severalLanguagesGiveAPageWhoseLinkStoresTheChoice() throws Exception {
        PaidLaunch.launch();
        RecordStore store = ClientContext.requireInstance().getLayoutFactory();
        WrapperServices services = WrapperComponents.getExistingInstance();
        assertEquals(7, store.put(Constants.KEY_CURRENT_LANGUAGE, TypedId.NONE).getValue().intValue());
        String page = services.getUserData().findView(Constants.VIEW_ID_LANGUAGE).getText();
        assertTrue(page.contains(">English</a></p><p><a href="));
        Matcher link = Pattern.compile("href=\"action://([^\"]*)\">Français").matcher(page);
        assertTrue(link.find());
        services.getLegacyFlow().processActionUrl(link.group(1));
        assertEquals(2, store.put(CHOSEN_LANGUAGE, IntPair.EMPTY).getSecond().intValue());
        assertEquals("fr", store.getLog(Constants.PARAM_LANGUAGE_CODE_ID).getText());
    }

    @Test
    public void theDevicesOwnLanguageIsStoredWithoutAPage() throws Exception {
        PaidLaunch.pageShown();
        RecordStore store = ClientContext.requireInstance().getLayoutFactory();
        assertEquals(1, store.put(CHOSEN_LANGUAGE, IntPair.EMPTY).getSecond().intValue());
        assertEquals("en", store.getLog(Constants.PARAM_LANGUAGE_CODE_ID).getText());
    }
}
