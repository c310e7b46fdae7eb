package calsalio.quadbikespro.wrap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Keys;
import com.solsalor.wrapper3.BaseWrapperActivity;
import com.solsalor.wrapper3.WrapperComponents;
import com.solsalor.wrapper3.WrapperClientContext;
import com.solsalor.wrapper3.WrapperServices;
import com.solsalor.wrapper3.googleplay.GooglePlayBillingService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

/**
 * The program's start for tests: a new process, the launcher FlexionActivity, and, once the test's
 * own call has stored the purchase, the game activity the wrapper starts and admits.
 */
public final class PaidLaunch {

    /** Each test is a new process: the singletons an earlier test built are dropped. */
    public static void newProcess() throws Exception {
        try {
            WrapperComponents.getExistingInstance();
            ActivityTracker.getInstance().activities.clear();
            // The tracker then reports to the wrapper of this process, as a new process's would.
            set(ActivityTracker.class, ActivityTracker.getInstance(), "wrapper", Proxy.newProxyInstance(WrapperServices.class.getClassLoader(),
                    new Class[] { WrapperServices.class }, (proxy, method, args) -> method.invoke(WrapperComponents.getExistingInstance(), args)));
        } catch (IllegalStateException firstTest) {
        }
        ClientContext.instance = null;
        built = null;
        set(BillingContext.class, null, "instance", null);
        set(WrapperComponents.class, null, "instance", null);
        set(BaseWrapperActivity.class, null, "activityProvider", null);
        set(com.solsalor.sdk.interstitial.InterstitialContextImpl.class, null, "instance", null);
        set(GooglePlayBillingService.class, null, "billingService", null);
        java.lang.reflect.Field bridge = BaseWrapperActivity.class.getDeclaredField("overlayBridge");
        bridge.setAccessible(true);
        ((LifecycleBridge) bridge.get(null)).container = null;
    }

    private static void set(Class type, Object target, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The launcher as Android builds it, before its start runs; a test's own call comes first. */
    private static ActivityController<FlexionActivity> built;

    /**
     * The program's own context on the launcher, and its first load of the shipped settings, as the
     * launcher's start runs them; the test's own purchase or trial call then stores on top, and
     * launch goes on with this launcher.
     */
    public static EncryptedStore firstLoad() throws Exception {
        built = Robolectric.buildActivity(FlexionActivity.class);
        EncryptedStore store = (EncryptedStore) WrapperClientContext.getInstance(built.get()).getLayoutFactory();
        store.beginTransaction();
        return store;
    }

    public static FlexionActivity launch() throws Exception {
        return launch(null);
    }

    /** The launcher, recreated by Android from its saved state when one is given. */
    static FlexionActivity launch(Bundle saved) throws Exception {
        ActivityController<FlexionActivity> controller = built != null ? built : Robolectric.buildActivity(FlexionActivity.class);
        built = null;
        FlexionActivity launcher = (saved == null ? controller.setup() : controller.setup(saved)).get();
        // The module starts on its own thread and calls back on the main thread; its start state
        // marks the hand-over ("useOverlay" false) on the module's looper, then hands over there.
        whileMainRuns(() -> Boolean.FALSE.equals(ClientContext.instance.getPurchases().get("useOverlay")));
        // A marker posted behind the hand-over runs once it is done.
        java.util.concurrent.CountDownLatch handedOver = new java.util.concurrent.CountDownLatch(1);
        ClientContext.instance.getSessions().handler.post(handedOver::countDown);
        whileMainRuns(() -> handedOver.getCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The game's tracker outlives a test; it reports to this process's wrapper.
        set(ActivityTracker.class, ActivityTracker.getInstance(), "wrapper", WrapperComponents.getExistingInstance());
        return launcher;
    }

    /** The unpaid start, run until the launcher shows the wrapper's primary page, whose transition comes off the main thread. */
    public static FlexionActivity pageShown() throws Exception {
        FlexionActivity launcher = launch();
        whileMainRuns(() -> FlexionActivityTest.PAGE.equals(Play.texts(launcher.getWindow().getDecorView())));
        return launcher;
    }

    /** Runs the main loop, as a phone's does, until the program's signal comes (a minute's guard ends a hang). */
    static void whileMainRuns(java.util.function.BooleanSupplier signal) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !signal.getAsBoolean() && System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The main loop runs, and its clock goes on, as a phone's would, until done or 10 s. */
    public static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /**
     * A server on this machine that records each request and answers it with the given messages;
     * the store names it as the program's server.
     */
    public static com.sun.net.httpserver.HttpServer server(RecordStore store, java.util.List<byte[]> requests,
            com.solsalor.shared.Envelope... replies) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        out.writeInt(replies.length);
        for (com.solsalor.shared.Envelope reply : replies) {
            out.writeInt(reply.getId());
            reply.writeTo(out);
        }
        byte[] answer = bytes.toByteArray();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        store.register(new CodedString(Constants.CONTENT_PATH_ID,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/asc/a3"));
        return server;
    }

    /** Paid by the test's own call: the purchase flags are stored before the launcher runs. */
    static FlexionActivity purchasedLaunch() throws Exception {
        EncryptedStore store = firstLoad();
        store.register(new FlagValue(Constants.KEY_PURCHASED, Boolean.TRUE));
        store.register(new FlagValue(Constants.KEY_WRAPPER_VISIBLE, Boolean.FALSE));
        store.register(new FlagValue(Keys.BILLING_UNLOCKED, Boolean.TRUE));
        return launch();
    }

    /** A new process launched paid; the game activity is built from the intent the wrapper started. */
    public static AppActivity game() throws Exception {
        newProcess();
        Intent started = shadowOf(purchasedLaunch()).getNextStartedActivity();
        return Robolectric.buildActivity(AppActivity.class, started).setup().get();
    }

    /** The game's renderer: the view the game activity set as its content. */
    public static OpenGLRenderer renderer(AppActivity game) {
        return (OpenGLRenderer) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }
}
