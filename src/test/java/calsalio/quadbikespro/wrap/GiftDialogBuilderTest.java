package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gift dialog chain builds a view whose button runs the callback it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogBuilderTest {

    @Test
    public void buttonRunsTheGivenCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Skin skin = new Skin() {
            public String getString(String id) { return id; }
            public int getColor(String id) { return 0xFF000000; }
            public Image getImage(String id) { return Image.EMPTY; }
        };
        AtomicBoolean clicked = new AtomicBoolean();
        ScreenDimensions dimens = new ScreenDimensions(activity, activity.getResources().getDisplayMetrics());

        View view = ChainLinkFactory.createView(activity, skin, dimens).getNext().getHandler()
                .withValue("Gift").build().setName("A present").build2()
                .setAction("Take", () -> clicked.set(true)).getView();

        Button button = findButton(view);
        assertEquals("Take", button.getText().toString());
        button.performClick();
        assertTrue(clicked.get());
    }

    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
