/*
 * Fluent contract where each with-method returns a builder so calls chain, and build yields the
 * finished LayoutBuilder.
 */
package calsalio.quadbikespro.wrap;

import android.graphics.drawable.Drawable;

import com.solsalor.shared.ui.LayoutBuilder;

public interface ButtonBuilder {

    ButtonBuilder withIcon(Drawable drawable);

    ButtonBuilder withStyle(ItemsSource styleName);

    ButtonBuilder withTitle(String title);

    ButtonBuilder withMessage(String message);

    LayoutBuilder build();
}
