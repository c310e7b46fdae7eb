package calsalio.quadbikespro.wrap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Keys;
import com.solsalor.wrapper3.WrapperComponents;

import org.robolectric.Robolectric;

/**
 * The program's start for tests (each test begins as a new process does, see NewProcess): the
 * launcher FlexionActivity, and, once the test's own call has stored the purchase, the game
 * activity the wrapper starts and admits.
 */
public final class PaidLaunch {

    private static void set(Class type, Object target, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The store the wrapper will read, loaded empty instead of from the absent SDK data. */
    static EncryptedStore emptyStore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EncryptedStore store = (EncryptedStore) ClientContext.initialize(host).getLayoutFactory();
        store.reset();
        return store;
    }

    static FlexionActivity launch() throws Exception {
        FlexionActivity launcher = Robolectric.buildActivity(FlexionActivity.class).setup().get();
        // The module starts on its own thread and calls back on the main thread.
        for (int i = 0; i < 50 && !Boolean.FALSE.equals(ClientContext.instance.getPurchases().get("useOverlay")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The game's tracker outlives a test; it reports to this process's wrapper.
        set(ActivityTracker.class, ActivityTracker.getInstance(), "wrapper", WrapperComponents.getExistingInstance());
        return launcher;
    }

    /** Paid by the test's own call: the purchase flags are stored before the launcher runs. */
    static FlexionActivity purchasedLaunch() throws Exception {
        EncryptedStore store = emptyStore();
        store.register(new FlagValue(Constants.KEY_PURCHASED, Boolean.TRUE));
        store.register(new FlagValue(Constants.KEY_WRAPPER_VISIBLE, Boolean.FALSE));
        store.register(new FlagValue(Keys.BILLING_UNLOCKED, Boolean.TRUE));
        return launch();
    }

    /** Launched paid; the game activity is built from the intent the wrapper started. */
    public static AppActivity game() throws Exception {
        Intent started = shadowOf(purchasedLaunch()).getNextStartedActivity();
        return Robolectric.buildActivity(AppActivity.class, started).setup().get();
    }

    /** The game's renderer: the view the game activity set as its content. */
    public static OpenGLRenderer renderer(AppActivity game) {
        return (OpenGLRenderer) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }
}
