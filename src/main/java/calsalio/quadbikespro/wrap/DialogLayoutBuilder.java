/*
 * Builds a full-screen modal dialog view from a Skin's colours and images and a DialogDimensions
 * helper whose width percentages serve as pixel sizes. Callers chain setters from four interfaces
 * that store or add a value and return this, while reset2 instead expands dimens at once; no view
 * exists until getView. getView then stacks header, body and footer inside a dialog box of
 * dimens.getWidth() by dimens.getHeight(), centres it on a backdrop in the screen colour, and can
 * overlay a round exit button on its top-right corner.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.ui.LayoutBuilder;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

class DialogLayoutBuilder implements ButtonBuilder, DialogBuilder2, ChainableRequest, LayoutBuilder {
	private static final float BASE_SIZE_A = 15.0f;
	/**
	 * Menu button side, in width percent.
	 */
	private static final float BASE_SIZE_B = 10.0f;
	/**
	 * Exit button side in width percent. getView also makes the outer box this much wider and
	 * taller than the dialog, so with the dialog centred the button straddles its corner: at 150
	 * px per 15 percent, a 1000 by 600 dialog sits in a 1150 by 750 box, inset 75 px, and the
	 * button hangs 75 px outside each edge.
	 */
	private static final float BASE_SIZE_C = 15.0f;

	/**
	 * Raw list of ProviderInfo entries appended by withStyle; it decides whether the header shows
	 * a menu button and what that button does.
	 */
	private List items = new ArrayList();
	/**
	 * Primary fields come from setNegativeButton and setNegativeAction and sit at the footer's
	 * right; the secondary ones come from setPositiveButton and setPositiveAction and sit at its
	 * left.
	 */
	private Button primaryButton;
	private String primaryLabel;
	private Callback2 primaryHandler;
	private Button secondaryButton;
	private String secondaryLabel;
	private Callback2 secondaryHandler;
	private String titleText;
	private String subtitleText;
	private String messageText;
	/**
	 * Custom body from withView; getView replaces it with a generated text layout whenever
	 * messageText is set.
	 */
	private View bodyView;
	/**
	 * Turned on by reset() and never off again; wraps the body in a ScrollView.
	 */
	private boolean scrollable;
	private boolean hasExitButton;
	/**
	 * Package-private, unlike its neighbours; set together with hasExitButton by withSource.
	 */
	Callback2 exitHandler;
	private Skin skin;
	private Activity activity;
	/**
	 * Colours resolved once by the constructor.
	 */
	private int screenBackground, headerBackground, bodyBackground, bodyText;
	private int primaryButtonBackground, primaryButtonText, secondaryButtonBackground, secondaryButtonText;
	private DialogDimensions dimens;
	private Drawable iconDrawable;

	/**
	 * Reads every colour the views use up front, except colorHeaderText, which createHeader reads
	 * each time it runs.
	 */
	DialogLayoutBuilder(Activity activity, Skin skin, DialogDimensions dimens) {
		this.activity = activity;
		this.skin = skin;
		screenBackground = skin.getColor("colorProgressDialogScreenBackground");
		bodyBackground = skin.getColor("colorBodyBackground");
		headerBackground = skin.getColor("colorHeaderBackground");
		bodyText = skin.getColor("colorBodyText");
		primaryButtonBackground = skin.getColor("colorPrimaryButtonBackground");
		primaryButtonText = skin.getColor("colorPrimaryButtonText");
		secondaryButtonBackground = skin.getColor("colorSecondaryButtonBackground");
		secondaryButtonText = skin.getColor("colorSecondaryButtonText");
		this.dimens = dimens;
	}

	/**
	 * Builds a footer button with all eight corner radii at 0.5 percent of width, 2 percent side
	 * and 1 percent top and bottom padding, and text size 18 in scaled pixels; clicks go to a
	 * ButtonClickListener holding this builder and the handler.
	 */
	private Button createButton(int bg, int fg, String s, Callback2 handler) {
		Button button = new Button(activity);
		ShapeDrawable backButtit = new ShapeDrawable(new RoundRectShape(new float[] { dimens.getWidthPercent(0.5f), dimens.getWidthPercent(0.5f), dimens.getWidthPercent(0.5f),
				dimens.getWidthPercent(0.5f), dimens.getWidthPercent(0.5f), dimens.getWidthPercent(0.5f), dimens.getWidthPercent(0.5f), dimens.getWidthPercent(0.5f) }, null, null));
		backButtit.getPaint().setColor(bg);
		button.setBackgroundDrawable(backButtit);
		button.setTextColor(fg);
		button.setText(s);
		button.setTextSize(18);
		button.setPadding(dimens.getWidthPercent(2.0f), dimens.getWidthPercent(1.0f), dimens.getWidthPercent(2.0f), dimens.getWidthPercent(1.0f));

		button.setOnClickListener(new ButtonClickListener(this, handler));
		return button;
	}

	private boolean hasEnabledItem(List list) {
		// Returns at the first enabled entry; an empty list gives false, and any element that is
		// not a ProviderInfo fails the cast.
		for (ProviderInfo ProviderInfo : (List<ProviderInfo>) list) {
			if (ProviderInfo.isEnabled()) {
				return true;
			}
		}
		return false;
	}

	private BitmapDrawable loadBitmap(String s) {
		// Image.EMPTY is compared by identity and gives null, so the button shows no image;
		// otherwise the skin bytes are decoded into a bitmap.
		return skin.getImage(s) == Image.EMPTY ? null : new BitmapDrawable(new ByteArrayInputStream(skin.getImage(s).getBytes()));
	}

	private RelativeLayout createHeader() {
		RelativeLayout layout = new RelativeLayout(activity);
		// Only the first four radii, the top corners, are rounded, so the header meets the body
		// below it square.
		ShapeDrawable backButit = new ShapeDrawable(new RoundRectShape(new float[] { dimens.getWidthPercent(1.0f), dimens.getWidthPercent(1.0f), dimens.getWidthPercent(1.0f), dimens.getWidthPercent(1.0f), 0, 0, 0, 0 }, null,
				null));
		backButit.getPaint().setColor(headerBackground);
		layout.setBackgroundDrawable(backButit);
		layout.setPadding(dimens.getWidthPercent(5.0f), dimens.getWidthPercent(1.0f), dimens.getWidthPercent(5.0f), dimens.getWidthPercent(1.0f));

		// The menu button appears only when at least one item is enabled, and sits at the header's
		// left, vertically centred.
		if (!items.isEmpty() && hasEnabledItem(items)) {
			ImageButton button = createMenuButton();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dimens.getWidthPercent(BASE_SIZE_B), dimens.getWidthPercent(BASE_SIZE_B));
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			layout.addView(button, params);
		}
		// A title wins over the icon: the icon is drawn only when titleText is null. The title
		// uses the primary button text colour.
		if (titleText != null) {
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			TextView textView = new TextView(activity);
			textView.setTextColor(primaryButtonText);
			textView.setTextSize(20);
			if (titleText != null) {
				textView.setText(titleText);
			}
			layout.addView(textView, params2);
		} else if (iconDrawable != null) {
			ImageView v = new ImageView(activity);
			v.setImageDrawable(iconDrawable);
			v.setScaleType(ImageView.ScaleType.FIT_CENTER);
			v.setPadding(0, 0, 0, 0);
			int dim = dimens.getWidthPercent(15.0f);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dim, dim);
			params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			params2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

			layout.addView(v, params2);
		}
		// The subtitle can appear alongside either, pinned to the right edge.
		if (subtitleText != null) {
			TextView sub = new TextView(activity);
			sub.setText(subtitleText);
			sub.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
			sub.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			sub.setTextSize(18);
			sub.setTextColor(skin.getColor("colorHeaderText"));
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			layout.addView(sub, params2);
		}
		return layout;
	}

	private ImageButton createExitButton() {
		ImageButton button = new ImageButton(activity);
		button.setBackgroundColor(primaryButtonBackground);
		button.setImageDrawable(loadBitmap("exitIcon"));
		// ArcShape from 0 through 360 degrees fills an oval, giving a round background that
		// replaces the plain colour set above.
		ShapeDrawable iconAd = new ShapeDrawable(new ArcShape(0, 360));
		iconAd.getPaint().setColor(primaryButtonBackground);
		button.setBackgroundDrawable(iconAd);
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button.setPadding(0, 0, 0, 0);

		button.setOnClickListener(new ExitClickListener(this));

		return button;
	}

	private ImageButton createMenuButton() {
		ImageButton button = new ImageButton(activity);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setImageDrawable(loadBitmap("burger"));
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button.setPadding(0, 0, 0, 0);
		// Only a single item gets a listener, a ClickHandler for that item, which is enabled
		// because createHeader checked first; with two or more items the button has no listener.
		if (items.size() == 1) {
			ProviderInfo item = (ProviderInfo) items.get(0);
			button.setOnClickListener(new ClickHandler(this, item));
		}
		return button;
	}

	private RelativeLayout createBodyLayout() {
		// Centred message text filling the body; getView sets the background colour.
		RelativeLayout layout = new RelativeLayout(activity);
		TextView text = new TextView(activity);
		text.setText(messageText);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(18);
		text.setTextColor(bodyText);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(text, params2);

		layout.setGravity(Gravity.CENTER);

		layout.setPadding(dimens.getWidthPercent(5.0f), dimens.getWidthPercent(2.0f), dimens.getWidthPercent(5.0f),
				dimens.getWidthPercent(2.0f));
		return layout;

	}

	private RelativeLayout createFooter() {
		RelativeLayout layout = new RelativeLayout(activity);
		// The last four radii, the bottom corners, are rounded so the footer closes the dialog's
		// outline.
		RoundRectShape sw = new RoundRectShape(new float[] { 0, 0, 0, 0, dimens.getWidthPercent(1.0f), dimens.getWidthPercent(1.0f), dimens.getWidthPercent(1.0f), dimens.getWidthPercent(1.0f) }, null, null);
		ShapeDrawable padButtit = new ShapeDrawable(sw);
		padButtit.getPaint().setColor(bodyBackground);
		layout.setBackgroundDrawable(padButtit);
		layout.setPadding(dimens.getWidthPercent(5.0f), dimens.getWidthPercent(2.0f), dimens.getWidthPercent(5.0f), dimens.getWidthPercent(5.0f));
		// A label rebuilds the button on each getView call and replaces any button set through
		// setNegativeButton; without a label that button is used as given.
		if (primaryLabel != null) {
			primaryButton = createButton(primaryButtonBackground, primaryButtonText, primaryLabel, primaryHandler);
		}

		if (primaryButton != null) {
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			layout.addView(primaryButton, params2);
		}
		// Same rule for the secondary button, which sits on the left.
		if (secondaryLabel != null) {
			secondaryButton = createButton(secondaryButtonBackground, secondaryButtonText, secondaryLabel, secondaryHandler);
		}

		if (secondaryButton != null) {
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layout.addView(secondaryButton, params2);
		}

		return layout;
	}

	@Override
	public ButtonBuilder withIcon(Drawable drawable) {
		this.iconDrawable = drawable;
		return this;
	}

	@Override
	public ButtonBuilder withStyle(ItemsSource source) {
		// Items accumulate across calls; no method here clears the list.
		this.items.addAll(source.getItems());
		return this;
	}

	@Override
	public DialogBuilder2 setPositiveButton(Button button) {
		this.secondaryButton = button;
		return this;
	}

	@Override
	public DialogBuilder2 setPositiveAction(String labelRid, Callback2 handler) {
		this.secondaryLabel = labelRid;
		this.secondaryHandler = handler;
		return this;
	}

	@Override
	public ChainableRequest withSource(Callback2 handler) {
		this.hasExitButton = true;
		this.exitHandler = handler;
		return this;
	}

	@Override
	public LayoutBuilder reset() {
		// Only turns scrolling on.
		this.scrollable = true;
		return this;
	}

	@Override
	public LayoutBuilder withView(View view) {
		this.bodyView = view;
		return this;
	}

	@Override
	public LayoutBuilder withName(final String message) {
		this.messageText = message;
		return this;
	}

	@Override
	public ButtonBuilder withTitle(String agreementTitle) {
		this.titleText = agreementTitle;
		return this;
	}

	@Override
	public ButtonBuilder withMessage(String date) {
		this.subtitleText = date;
		return this;
	}

	/**
	 * asDialog, asButton and build return this typed as another interface, so a chain can switch
	 * setter groups.
	 */
	@Override
	public DialogBuilder2 asDialog() {
		return this;
	}

	@Override
	public DialogBuilder2 setNegativeButton(Button button) {
		this.primaryButton = button;
		return this;
	}

	@Override
	public DialogBuilder2 setNegativeAction(String labelRid, Callback2 handler) {
		this.primaryLabel = labelRid;
		this.primaryHandler = handler;
		return this;
	}

	@Override
	public ChainableRequest reset2() {
		// Changes dimens immediately, so every size read later, including all of those in getView,
		// reflects what expand changed.
		this.dimens.expand();
		return this;
	}

	@Override
	public ButtonBuilder asButton() {
		return this;
	}

	@Override
	public View getView() {
		// Builds a new view tree on every call; nothing is cached.
		RelativeLayout man = new RelativeLayout(activity);
		man.setBackgroundColor(screenBackground);
			RelativeLayout dialogLayout = new RelativeLayout(activity);
			dialogLayout.setBackgroundColor(Color.TRANSPARENT);
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.TRANSPARENT);

				layout.addView(createHeader(), new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimens.getHeaderPadding()));
				// Either withName or withView must have been called: with neither, bodyView is
				// null when dereferenced below.
				if(messageText != null){
					bodyView = createBodyLayout();
				}
				bodyView.setBackgroundColor(bodyBackground);
				// A View can have only one parent, so a body reused from an earlier call or
				// another layout is detached before being added again; addView would otherwise
				// throw IllegalStateException.
				if (bodyView.getParent() instanceof ViewGroup) {
					((ViewGroup) bodyView.getParent()).removeView(bodyView);
				}
				// Body height comes from dimens.getContentHeight(); header and footer use
				// getHeaderPadding() and getFooterPadding(), stacked in that order.
				LinearLayout.LayoutParams paramsv2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimens.getContentHeight());
				if (scrollable) {
					ScrollView sv = new ScrollView(activity);
					// The scroll view adds 5 percent padding on three sides and 3 percent at the
					// bottom.
					sv.setPadding(dimens.getWidthPercent(5.0f), dimens.getWidthPercent(5.0f), dimens.getWidthPercent(5.0f), dimens.getWidthPercent(3.0f));
					sv.setBackgroundColor(bodyBackground);
					sv.addView(bodyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

					layout.addView(sv, paramsv2);
				}
				else {
					layout.addView(bodyView, paramsv2);
				}

				layout.addView(createFooter(), new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimens.getFooterPadding()));


			// The dialog itself is exactly dimens.getWidth() by dimens.getHeight(), centred in the
			// larger box built below.
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(dimens.getWidth(), dimens.getHeight());
			params3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			dialogLayout.addView(layout, params3);

			// Added after the dialog so it draws on top of the corner.
			if (hasExitButton) {
				ImageButton exitButton = createExitButton();
				RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(dimens.getWidthPercent(BASE_SIZE_C), dimens.getWidthPercent(BASE_SIZE_C));
				params4.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				dialogLayout.addView(exitButton, params4);
			}

			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dimens.getWidth() + dimens.getWidthPercent(BASE_SIZE_C), dimens.getHeight() + dimens.getWidthPercent(BASE_SIZE_C));
			params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			man.addView(dialogLayout, params2);
		return man;
	}

	@Override
	public LayoutBuilder build() {
		return this;
	}

}
