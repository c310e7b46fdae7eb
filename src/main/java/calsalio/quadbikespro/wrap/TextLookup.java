/*
 * Chooses and resolves a text entry for the navigator's getMcc value. resolveText gets an entry
 * index from findIndex, stores it under SELECTED_INDEX, then reads that entry's text from the
 * VALUE_TEXTS group and stores it under SELECTED_VALUE. findIndex matches the code against each
 * entry's CODE_TEXTS string or, with no code, reuses the stored SELECTED_INDEX.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ui.Text;

public class TextLookup {
	private static final String LOG_TAG = "FlexionCU";
	private static final String FALLBACK_CODE = "000";

	// Picks the entry whose code list contains the current code, falling back to a trailing "000" entry
	private static int findIndex(EncryptedStore store) {
		int index = 0;
		String code = ClientContext.requireInstance().getNavigator().getMcc();
		if(code != null) {
			int count = store.getFirstQueue(Keys.TEXT_COUNT).getValue().intValue();
			boolean fallback = false;

			while(true) {
				// With count 0 the loop ends at once with index -1 and fallback false, so -1 is
				// returned.
				if(index >= count) {
					index = -1;
					break;
				}
				String codes = lookup(store, Keys.CODE_TEXTS, Integer.valueOf(index)).getText();
				// fallback is overwritten on every pass, so after a failed search it only tells
				// whether the last entry, at count - 1, is exactly "000". Example: count 3 with
				// code strings "208", "310", "000" and a code in none of them ends with index 2.
				fallback = "000".equals(codes);
				// A substring test, so the code matches anywhere inside the entry's code string.
				if(codes.indexOf(code) != -1) {
					break;
				}
				++index;
			}

			if(index == -1 && fallback) {
				index = count - 1;
			}

			return index;
		}

		// With no code, a stored SELECTED_INDEX is reused; only a stored -1 falls through to the
		// "000" check on the last entry, giving count - 1 or -1.
		index = store.put(Keys.SELECTED_INDEX, TypedId.INVALID).getValue().intValue();
		if(index == -1) {
			index = store.getFirstQueue(Keys.TEXT_COUNT).getValue().intValue();
			if("000".equals(lookup(store, Keys.CODE_TEXTS, Integer.valueOf(index - 1)).getText())) {
				index -= 1;
			} else {
				index = -1;
			}
		}

		return index;
	}

	public static Text lookup(EncryptedStore store, Integer group, Integer index) {
		return lookup(store, group, index, (Text)null);
	}

	/**
	 * The slot is combined from the group with its slot bits stripped and the index; a missing
	 * entry yields fallback, which the three-argument form leaves null.
	 */
	public static Text lookup(EncryptedStore store, Integer group, Integer index, Text fallback) {
		Text found = (Text)store.findInSlot(Integer.valueOf(589824), store.combineSlot(EncryptedStore.stripSlotBits(group.intValue()), index.intValue()));
		Text result = found;
		if(found == null) {
			result = fallback;
		}

		return result;
	}

	public static String resolveText(AppModule provider) {
		EncryptedStore store = (EncryptedStore)provider.getLayoutFactory();
		int index = findIndex(store);
		String value = null;
		// When no index was found nothing is stored and null is returned.
		if(index != -1) {
			store.register(new TypedId(Keys.SELECTED_INDEX, Integer.valueOf(index)));
			Text text = lookup(store, Keys.VALUE_TEXTS, Integer.valueOf(index));
			value = text.getText();
			store.register(new CodedString(Keys.SELECTED_VALUE, value));
		}

		return value;
	}
}
