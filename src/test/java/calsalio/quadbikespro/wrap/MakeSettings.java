package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.Constants;
import com.solsalor.shared.Item2;
import com.solsalor.shared.WrapperConstants;
import com.solsalor.shared.ui.Layout$LayoutParameters;
import com.solsalor.shared.ui.LinearLayout;
import com.solsalor.shared.ui.Text;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the wrapper's settings asset, src/main/assets/memory, from the values below, with the
 * code's own classes: the items are Item2 types, kept per slot as the store keeps them, written by
 * MapSerializer and encrypted by PasswordCipher under the key of the store's first load (withPrefix
 * of the package name). It holds only what the start reads: the language table, the page layout
 * and its views, the page's background colour and the server's address on this machine.
 *
 * mvn -q test -Dtest=MakeSettings
 */
public class MakeSettings
{
	static final String PACKAGE = "calsalio.quadbikespro.wrap";
	/** The server stand-in (stubs/com/solsalor/server/ActionServiceStandIn) on this machine. */
	static final String SERVER = "http://127.0.0.1:8731/asc/a3";
	/** The game's languages; each entry lists the mobile country codes where it is spoken. */
	static final String[][] LANGUAGES = {
		{ "en", "English", "234,235,272,302,310,311,312,313,316,505,530" },
		{ "fr", "Français", "208,206,228,270,302" },
		{ "de", "Deutsch", "262,232,228,270" },
		{ "it", "Italiano", "222,228" },
		{ "es", "Español", "214,334,722,730,732" },
		{ "pt", "Português", "268,724" },
	};

	@Test
	public void make() throws Exception
	{
		Map slots = new HashMap();
		put(slots, new TypedId(Constants.KEY_LANGUAGE_COUNT, LANGUAGES.length));
		StringBuilder groups = new StringBuilder();
		StringBuilder links = new StringBuilder();
		for (int i = 0; i < LANGUAGES.length; i++)
		{
			put(slots, new Text(Constants.TEXT_LANGUAGE_ENTRY, i, LANGUAGES[i][2]));
			put(slots, new Text(Constants.TEXT_LANGUAGE_CODES, i, LANGUAGES[i][0]));
			put(slots, new Text(Constants.TEXT_LANGUAGE_NAME, i, LANGUAGES[i][0]));
			put(slots, new Text(Constants.TEXT_LANGUAGE_LABEL, i, LANGUAGES[i][1]));
			groups.append(i == 0 ? "" : ",").append('{').append(i).append('}');
			// the language links as Flow's buildLinks writes them
			links.append("<p><a href=\"action://" + Constants.ACTION_HOST + "$id=285147138&value=" + (i + 1)
					+ "," + Constants.ACTION_HOST + "$id=" + Constants.PARAM_LANGUAGE_CODE_ID + "&value=" + LANGUAGES[i][0]
					+ "," + Constants.TYPE_SEQUENCE_ID + "$sequenceId=" + Constants.ACTION_RESULT_DESCRIPTOR + "\">"
					+ LANGUAGES[i][1] + "</a></p>");
		}
		put(slots, new Text(Constants.TEXT_LANGUAGE_GROUPS, groups.toString()));

		// The page: Flow shows VIEW_ID_PRIMARY in the TYPE_TWO layout, between LAYOUT_PLAIN and
		// LAYOUT_EMPTY, when it cannot tell the language.
		Layout$LayoutParameters fill = new Layout$LayoutParameters(0, Layout$LayoutParameters.MATCH_PARENT,
				Layout$LayoutParameters.MATCH_PARENT);
		Layout$LayoutParameters row = new Layout$LayoutParameters(0, Layout$LayoutParameters.MATCH_PARENT,
				Layout$LayoutParameters.WRAP_CONTENT);
		LinearLayout page = new LinearLayout(Constants.TYPE_TWO, fill, 1);
		page.addChild(new ViewContainer(Constants.CONTAINER_ID_1, row));
		page.addChild(new ViewContainer(Constants.CONTAINER_ID_2, fill));
		page.addChild(new ViewContainer(Constants.CONTAINER_ID_3, row));
		put(slots, page);
		put(slots, new View(Constants.LAYOUT_PLAIN, "<html><body><h3>Quad Bikes</h3></body></html>", 0));
		put(slots, new View(Constants.VIEW_ID_PRIMARY, "<html><body><p>Choose your language</p>" + links
				+ "<p><a href=\"action://" + WrapperConstants.ACTION_EXIT_FLOW + "\">Exit</a></p></body></html>", 0));
		put(slots, new View(Constants.LAYOUT_EMPTY, "<html><body></body></html>", 0));
		put(slots, new TypedId(ConfigKeys.BACKGROUND_COLOR, 0xFFFFFFFF));
		put(slots, new CodedString(Constants.CONTENT_PATH_ID, SERVER));

		PasswordCipher cipher = new PasswordCipher(CryptoProviderFactory.create(null));
		byte[] bytes = cipher.encrypt(cipher.withPrefix(PACKAGE), MapSerializer.serialize(slots));
		File asset = new File("src/main/assets/memory");
		Files.write(asset.toPath(), bytes);
		System.out.println("wrote " + asset + " (" + bytes.length + " bytes)");
	}

	static void put(Map slots, Item2 item)
	{
		Integer slot = Integer.valueOf(item.getId().intValue() & 0x00FF0000);
		if (!slots.containsKey(slot))
			slots.put(slot, new HashMap());
		((Map) slots.get(slot)).put(item.getId(), item);
	}
}
