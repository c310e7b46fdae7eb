package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The skin's texts survive a trip through JSON, per language.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigJsonCodecTest {

    @Test
    public void textsRoundTripPerLanguage() throws JSONException {
        String json = "{\"skin\":{\"texts\":{\"en\":{\"title\":\"Hello\"},\"de\":{\"count\":5}}}}";

        WrappedSkinData data = ConfigJsonCodec.fromJson(ConfigJsonCodec.toJson(ConfigJsonCodec.fromJson(json)));

        WrappedTexts texts = data.getSkin().getWrappedTexts();
        assertEquals(2, texts.getAllTexts().size());
        List<WrappedText> en = texts.getTexts("en");
        assertEquals("title", en.get(0).getKey());
        assertEquals("Hello", en.get(0).getValue());
        assertEquals("5", texts.getTexts("de").get(0).getValue());
    }

    @Test(expected = JSONException.class)
    public void missingTextsLevelThrows() throws JSONException {
        ConfigJsonCodec.fromJson("{\"skin\":{}}");
    }
}
