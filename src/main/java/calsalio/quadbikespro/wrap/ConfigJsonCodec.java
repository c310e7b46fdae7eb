/*
 * Converts skin text tables to and from JSON shaped as {"skin": {textsKey: {language: {key:
 * value}}}}, where textsKey comes from WrappedTexts.getKey(). fromJson wraps the parsed
 * WrappedSkin in a new WrappedSkinData, and toJson puts the built inner object under the skin key.
 * Parsing and building walk the same two levels, languages first and then text keys within each
 * language.
 */
package calsalio.quadbikespro.wrap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonCodec {

    public static WrappedSkinData fromJson(String json) throws JSONException {
        WrappedSkinData data = new WrappedSkinData();
        data.setSkin(parseSkin(json));
        return data;
    }

    public static String toJson(WrappedSkinData skinData) throws JSONException {
        JSONObject skinJson = new JSONObject();
        JSONObject skinDataJson = buildJson(skinData);
        skinJson.put(WrappedSkin.getSkinKey(), skinDataJson);
        return skinJson.toString();
    }

    private static WrappedSkin parseSkin(String json) throws JSONException {
        WrappedSkin skin = new WrappedSkin();
        WrappedTexts texts = new WrappedTexts();
        skin.setWrappedTexts(texts);

        JSONObject skinObject = new JSONObject(json);
        JSONObject skinDataObject = skinObject.getJSONObject(WrappedSkin.getSkinKey());
        JSONObject textsObject = skinDataObject.getJSONObject(WrappedTexts.getKey());

        // Iteration order of org.json keys is not guaranteed, so languages and texts may come out
        // in a different order than in the source text.
        Iterator<String> languages = textsObject.keys();
        while (languages.hasNext()) {
            String language = languages.next();

            // getJSONObject throws JSONException when a language entry is not a JSON object, which
            // aborts the whole parse.
            JSONObject languageJson = textsObject.getJSONObject(language);

            List<WrappedText> wrappedTextList = new ArrayList<>();
            texts.addTexts(language, wrappedTextList);

            Iterator<String> keys = languageJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = languageJson.getString(key);

                WrappedText WrappedText = new WrappedText(key, value);
                wrappedTextList.add(WrappedText);
            }
        }

        return skin;
    }

    private static JSONObject buildJson(WrappedSkinData skinData) throws JSONException {
        JSONObject skinDataJson = new JSONObject();
        JSONObject textsJson = new JSONObject();

        // Precondition: skinData must hold a skin whose texts are set, or this chain throws
        // NullPointerException.
        WrappedTexts texts = skinData.getSkin().getWrappedTexts();
        skinDataJson.put(WrappedTexts.getKey(), textsJson);

        Map<String, List<WrappedText>> allTexts = texts.getAllTexts();
        Set<String> languages = allTexts.keySet();
        // Each language becomes one nested object keyed by text key; if a language's list repeats
        // a key, put keeps only the last value.
        for (String language : languages) {
            List<WrappedText> textList = texts.getTexts(language);

            JSONObject languageJson = new JSONObject();
            textsJson.put(language, languageJson);

            for (WrappedText wrappedText : textList) {
                languageJson.put(wrappedText.getKey(), wrappedText.getValue());
            }
        }

        return skinDataJson;
    }
}
