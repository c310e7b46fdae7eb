package calsalio.core;

import static org.junit.Assert.assertEquals;

import calsalio.quadbikespro.wrap.AppActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextsTest
{
    @Test
    public void languagePackGivesEachLanguageItsText()
    {
        AppActivity.context = RuntimeEnvironment.getApplication();
        LanguagePack lp = LanguagePack.create("/gameTexts.EEE", 5);
        assertEquals(5, LanguagePack.currentLanguageID);
        assertEquals(6, lp.getNumLanguages());
        assertEquals("Quit", lp.getTranslatedString(0, "ID_QUIT"));
        assertEquals("Beenden", lp.getTranslatedString(2, "ID_QUIT"));
        assertEquals("Sair", lp.getTranslatedString(5, "ID_QUIT"));
        assertEquals("NO_SUCH_KEY", lp.getTranslatedString(5, "NO_SUCH_KEY"));
    }

    @Test
    public void splitTextBreaksAtTheSeparatorAndWrapsAtSpaces()
    {
        AppActivity.context = RuntimeEnvironment.getApplication();
        ApplicationData.Init();
        int width = Utils.stringWidth("AAA BBB", 0);
        assertEquals(Arrays.asList("AAA BBB", "CCC", "DD"), Utils.splitText("AAA BBB CCC+DD", "+", width));
        assertEquals(Arrays.asList("AAA", "A"), Utils.splitText("AAAA", "+", Utils.stringWidth("AAA", 0)));
    }
}
