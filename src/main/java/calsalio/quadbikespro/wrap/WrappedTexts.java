package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The skin's texts: one list of WrappedText per language.
 */
public class WrappedTexts {
	private static final String KEY = "texts";

	private final Map<String, List<WrappedText>> texts = new HashMap<>();

	/** The JSON key the codec reads and writes the texts under. */
	public static String getKey() {
		return KEY;
	}

	public void addTexts(String language, List<WrappedText> list) {
		texts.put(language, list);
	}

	public Map<String, List<WrappedText>> getAllTexts() {
		return texts;
	}

	public List<WrappedText> getTexts(String language) {
		return texts.get(language);
	}

	@Override
	public String toString() {
		return "WrappedTexts [texts=" + texts + "]";
	}
}
