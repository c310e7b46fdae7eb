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
import com.solsalor.wrapper3.flow.Flow;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the wrapper's settings asset, src/main/assets/memory, from the values below, with the
 * code's own classes: the items are Item2 types, kept per slot as the store keeps them, written by
 * MapSerializer and encrypted by PasswordCipher under the key of the store's first load (withPrefix
 * of the package name). It holds only what the start reads: the language table, the language
 * page's templates, the page layout and its views (the primary page with its purchase, trial and
 * exit links, the page a failed purchase shows and the dialog a failed step shows), the page's background colour, the server's
 * address on this machine, the billing's and the requests' time-outs, and the product the
 * server's records name.
 *
 * mvn -q test -Dtest=MakeSettings
 */
public class MakeSettings
{
	static final String PACKAGE = "calsalio.quadbikespro.wrap";
	/** The server stand-in (stubs/com/solsalor/server/ActionServiceStandIn) on this machine. */
	static final String SERVER = "http://127.0.0.1:8731/asc/a3";
	/** The link that ends the wrapper. */
	static final String EXIT = "<p><a href=\"action://" + WrapperConstants.ACTION_EXIT_FLOW + "\">Exit</a></p>";
	/**
	 * The purchase: the delivery step (which binds the store and delivers what it holds), then a
	 * PurchaseRequest2 built from the link's parameters; and the free trial.
	 */
	static final String BUY = "<p><a href=\"action://" + Constants.TYPE_SEQUENCE_ID + "$sequenceId="
			+ Constants.ACTION_DELIVERY_RESULT + "," + Constants.TYPE_PURCHASE_REQUEST
			+ "$sdk=googleplayv3&itemType=IN_APP&itemId=full_game&payload=\">Buy</a></p>";
	static final String TRIAL = "<p><a href=\"action://" + WrapperConstants.ACTION_CHECK_FREE_TRIAL + "\">Free trial</a></p>";
	/** The game's languages: code and label. */
	static final String[][] LANGUAGES = {
		{ "en", "English" }, { "fr", "Français" }, { "de", "Deutsch" }, { "it", "Italiano" }, { "es", "Español" },
		{ "pt", "Português" },
	};
	/**
	 * The places the wrapper tells by the phone's mobile country code: the codes, the place's
	 * language code, and the languages offered there. The last one, Flow's default code 000,
	 * stands for any other place and for a phone without a network: all six are offered.
	 */
	static final String[][] PLACES = {
		{ "234,235,272,302,310,311,312,313,316,505,530", "en", "{0}" }, { "208", "fr", "{1}" },
		{ "262,232", "de", "{2}" }, { "222", "it", "{3}" }, { "214", "es", "{4}" }, { "268,724", "pt", "{5}" },
		{ "228", "de", "{1,2,3}" }, { "000", "000", "{0,1,2,3,4,5}" },
	};

	@Test
	public void make() throws Exception
	{
		Map slots = new HashMap();
		for (int i = 0; i < LANGUAGES.length; i++)
		{
			put(slots, new Text(Constants.TEXT_LANGUAGE_NAME, i, LANGUAGES[i][0]));
			put(slots, new Text(Constants.TEXT_LANGUAGE_LABEL, i, LANGUAGES[i][1]));
		}
		put(slots, new TypedId(Constants.KEY_LANGUAGE_COUNT, PLACES.length));
		StringBuilder groups = new StringBuilder();
		for (int i = 0; i < PLACES.length; i++)
		{
			put(slots, new Text(Constants.TEXT_LANGUAGE_ENTRY, i, PLACES[i][0]));
			put(slots, new Text(Constants.TEXT_LANGUAGE_CODES, i, PLACES[i][1]));
			groups.append(i == 0 ? "" : ",").append(PLACES[i][2]);
		}
		put(slots, new Text(Constants.TEXT_LANGUAGE_GROUPS, groups.toString()));
		// The language page, which Flow fills with one link per language offered.
		put(slots, new Text(Constants.TEXT_LINK_TEMPLATE, "<p><a href=\"${href}\">${text}</a></p>"));
		put(slots, new Text(Constants.TEXT_PAGE_TEMPLATE, "<html><body><p>Choose your language</p>${"
				+ Flow.PLACEHOLDER_TOKEN + "}" + EXIT + "</body></html>"));

		// The pages: Flow shows a view in the TYPE_TWO layout, between LAYOUT_PLAIN and LAYOUT_EMPTY;
		// VIEW_ID_PRIMARY once the language is known.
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
		put(slots, new View(Constants.VIEW_ID_PRIMARY, "<html><body><p>Welcome to Quad Bikes.</p>" + BUY + TRIAL + EXIT + "</body></html>", 0));
		// The page ServiceConnector.showError shows when a purchase fails.
		put(slots, new View(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.y, "<html><body><p>The purchase failed.</p>" + EXIT + "</body></html>", 0));
		// The dialog a failed step shows (DialogAction): its text, the default one unless the
		// server gives another, in place of the placeholder.
		put(slots, new Text(com.solsalor.shared.MessageIds.DEFAULT_TEXT, "The service could not be reached."));
		put(slots, new View(com.solsalor.shared.MessageIds.DIALOG_SCREEN, "<html><body><p>${"
				+ com.solsalor.shared.MessageIds.DIALOG_TEXT + "}</p>" + EXIT + "</body></html>", 0));
		put(slots, new View(Constants.LAYOUT_EMPTY, "<html><body></body></html>", 0));
		put(slots, new TypedId(ConfigKeys.BACKGROUND_COLOR, 0xFFFFFFFF));
		put(slots, new CodedString(Constants.CONTENT_PATH_ID, SERVER));
		// The billing's time-out in seconds, which the purchase's connector reads when it is built.
		put(slots, new CodedString(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.eW, "60"));
		// The request time-out in seconds (the transport's own default), which the purchase's
		// report also sends.
		put(slots, new TypedId(com.solsalor.shared.Keys.KEY_TIMEOUT, 60));
		// The product that the records sent to the server describe: the app's version code (the
		// manifest's), its name, and a third value that nothing in the code gives (0).
		put(slots, new TypedId(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.ft, 1));
		put(slots, new CodedString(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.eG, "Quad Bikes"));
		put(slots, new TypedId(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fv, 0));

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
