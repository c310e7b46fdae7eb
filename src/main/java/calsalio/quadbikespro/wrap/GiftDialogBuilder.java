/*
 * Builds a full-screen Android view for a gift dialog from skin-supplied colors and images plus a
 * title, a message and one action button. The constructor reads every color and image from the
 * skin once. The chained setters only store text, the click callback and the solid-background flag
 * in fields, and getView reads those fields to assemble a fresh view tree on each call. The tree
 * is nested: a full-screen layout holds a centered box sized from ScreenDimensions, which holds a
 * vertical column split by weight into title, body and button rows.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.ByteArrayInputStream;

/**
 * One builder object serves as every stage of the fluent chain; each stage method returns this, so
 * setters may be called in any order before getView.
 */
class GiftDialogBuilder implements RequestBuilder, DialogBuilder, ChainLink, RequestBuilder2 {
    private Activity activity;
    private Skin skin;
    private ScreenDimensions scaler;

    private Drawable screenBackground;
    private int screenBackgroundColor;

    private Drawable dialogBackground;

    private Drawable buttonBackground;

    private int headerTextColor;

    private int bodyTextColor;

    private int buttonTextColor;

    /**
     * Set only by getNext. Once true, getView paints screenBackgroundColor and ignores
     * screenBackground, and nothing on this builder sets it back to false.
     */
    private boolean solidBackground;

    private String title;
    private String message;
    private String buttonText;
    /**
     * Package-visible, unlike the other fields. getView passes the builder itself, not this
     * callback, to ButtonClickListener2.
     */
    Callback2 buttonListener;

    GiftDialogBuilder(Activity activity, Skin skin, ScreenDimensions scaler) {
        this.activity = activity;
        this.skin = skin;
        this.scaler = scaler;

        // Colors and drawables are read once here, and getView reuses the same values for every
        // view it builds.
        screenBackgroundColor = skin.getColor("colorProgressDialogScreenBackground");
        screenBackground = loadImage("giftScreenBackground");
        dialogBackground = loadImage("giftDialogBackground");
        buttonBackground = loadImage("giftButtonBackground");

        headerTextColor = skin.getColor("colorHeaderText");
        bodyTextColor = skin.getColor("colorBodyText");
        buttonTextColor = skin.getColor("colorPrimaryButtonText");
    }

    /**
     * Returns null when the skin yields Image.EMPTY for the id; callers then leave the default
     * background in place.
     */
    private BitmapDrawable loadImage(String resId) {
        return skin.getImage(resId) == Image.EMPTY ? null : new BitmapDrawable(new ByteArrayInputStream(skin.getImage(resId).getBytes()));
    }

    @Override
    public DialogBuilder build2() {
        return this;
    }

    @Override
    public ChainLink getNext() {
        solidBackground = true;
        return this;
    }

    @Override
    public RequestBuilder2 getHandler() {
        return this;
    }

    @Override
    public DialogBuilder setAction(String text, Callback2 callback) {
        buttonText = text;
        buttonListener = callback;
        return this;
    }

    @Override
    public View getView() {
        // A new tree is built on every call, so each returned view is independent, though all of
        // them share the same Drawable instances.
        RelativeLayout layout = new RelativeLayout(activity);

        // solidBackground takes priority over the screen image. When neither applies, the outer
        // layout keeps its default background.
        if (solidBackground) {
            layout.setBackgroundColor(screenBackgroundColor);
        } else
        if (screenBackground != null) {
            layout.setBackgroundDrawable(screenBackground);
        }

        RelativeLayout box = new RelativeLayout(activity);
        box.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout inner = new LinearLayout(activity);
        inner.setOrientation(LinearLayout.VERTICAL);

        if (dialogBackground != null) {
            inner.setBackgroundDrawable(dialogBackground);
        }

        RelativeLayout titleBox = new RelativeLayout(activity);
        titleBox.setBackgroundColor(Color.TRANSPARENT);

        // Without a title this row stays empty but still takes its 0.25 share of the column
        // height.
        if (title != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            TextView titleView = new TextView(activity);
            titleView.setPadding(0, scaler.getWidthPercent(8), 0, 0);
            titleView.setTextSize(18);
            titleView.setText(title);
            titleView.setTextColor(bodyTextColor);
            titleBox.addView(titleView, layoutParams);
        }

        // A height of 0 with weights 0.25, 0.5 and 0.25 splits the column's height among the three
        // rows. If scaler.getHeight() is 400 px, the rows get 100, 200 and 100 px.
        inner.addView(titleBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.25f));

        RelativeLayout bodyBox = new RelativeLayout(activity);

        if (message != null) {
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextSize(18);
            messageView.setTextColor(bodyTextColor);
            bodyBox.addView(messageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        bodyBox.setGravity(Gravity.CENTER);
        // Padding comes from getWidthPercent, so it follows the screen width rather than being a
        // fixed pixel count.
        bodyBox.setPadding(scaler.getWidthPercent(8), scaler.getWidthPercent(3), scaler.getWidthPercent(8), scaler.getWidthPercent(3));
        inner.addView(bodyBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f));

        LinearLayout buttonsBox = new LinearLayout(activity);
        buttonsBox.setBackgroundColor(Color.TRANSPARENT);
        buttonsBox.setOrientation(LinearLayout.HORIZONTAL);
        buttonsBox.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        buttonsBox.setPadding(scaler.getWidthPercent(8), scaler.getWidthPercent(1), scaler.getWidthPercent(8), scaler.getWidthPercent(3));

        // No button is added when setAction was never called, which leaves the button row empty.
        if (buttonText != null) {
            Button button = new Button(activity);

            if (buttonBackground != null) {
                button.setBackgroundDrawable(buttonBackground);
            }

            button.setTextColor(buttonTextColor);
            button.setText(buttonText);
            button.setTextSize(18);
            button.setPadding(scaler.getWidthPercent(1), scaler.getWidthPercent(1), scaler.getWidthPercent(1), scaler.getWidthPercent(1));
            // The listener receives the whole builder, which carries buttonListener.
            button.setOnClickListener(new ButtonClickListener2(this));
            buttonsBox.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        }

        inner.addView(buttonsBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.25f));

        // The column is exactly scaler's width by height, centered inside box.
        RelativeLayout.LayoutParams boxLayoutParams = new RelativeLayout.LayoutParams(scaler.getWidth(), scaler.getHeight());
        boxLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        box.addView(inner, boxLayoutParams);

        // Box is larger than the column by getWidthPercent(11) in both directions, a width-based
        // margin even vertically. If getWidthPercent(11) gives 110, a 600 by 400 column sits in a
        // 710 by 510 box.
        RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(scaler.getWidth() + scaler.getWidthPercent(11), scaler.getHeight() + scaler.getWidthPercent(11));
        parentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(box, parentLayoutParams);

        return layout;
    }

    @Override
    public RequestBuilder build() {
        return this;
    }

    @Override
    public RequestBuilder2 withValue(String name) {
        title = name;
        return this;
    }

    @Override
    public RequestBuilder setName(String name) {
        message = name;
        return this;
    }
}
