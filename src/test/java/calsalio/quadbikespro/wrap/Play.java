package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calsalio.core_gui.UIScreen;
import calsalio.stubs.StandInGL;

import com.android.vending.billing.MarketBillingStandIn;
import com.android.vending.billing.PlayStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): Robolectric is the phone. It builds the launcher activity,
 * FlexionActivity, and follows the activities it starts. A GPU is a host these machines lack, so
 * once the game's renderer is on screen this plays the GL thread's part, and no more: it calls
 * onSurfaceCreated and onSurfaceChanged once with the GL stand-in and a landscape surface, then
 * onDrawFrame in real time, and sends the keys and touches of -Dplay.input to the window as a
 * device would. It prints each screen as it changes, and the program's log.
 *
 * mvn -q test -Dtest=Play -Dplay.input="DPAD_DOWN ENTER touch:400,240 wait:2000" -Dplay.seconds=30
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h480dp-land")
public class Play
{
	static final int WIDTH = Integer.getInteger("play.width", 800);
	static final int HEIGHT = Integer.getInteger("play.height", 480);
	static final long FRAME_MS = 33;

	Activity activity;
	GLSurfaceView.Renderer renderer;
	final StandInGL gl = new StandInGL();
	String shown = "";
	/** The phone's store app and its two billing services, as installStore binds them. */
	public static PlayStoreStandIn playStore;
	public static MarketBillingStandIn market;

	/**
	 * The phone's part for billing: the store app is installed and its in-app billing services
	 * (v3 and the v2 market) answer the billing intents, as a phone binds them.
	 */
	public static void installStore()
	{
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(app.getPackageManager()).installPackage(store);
		ShadowApplication phone = shadowOf(RuntimeEnvironment.getApplication());
		phone.setComponentNameAndServiceForBindServiceForIntent(new Intent("com.android.vending.billing.InAppBillingService.BIND"),
				new ComponentName(store.packageName, "InAppBillingService"), playStore = new PlayStoreStandIn(app));
		phone.setComponentNameAndServiceForBindServiceForIntent(new Intent("com.android.vending.billing.MarketBillingService.BIND"),
				new ComponentName(store.packageName, "MarketBillingService"), market = new MarketBillingStandIn(app));
	}

	@Test
	public void play() throws Exception
	{
		ShadowLog.stream = System.out;
		installStore();
		long end = System.currentTimeMillis() + 1000L * Long.getLong("play.seconds", 20);
		activity = Robolectric.buildActivity(FlexionActivity.class).setup().get();
		step();
		for (String token : System.getProperty("play.input", "").trim().split("\\s+"))
			if (!token.isEmpty())
				send(token);
		while (System.currentTimeMillis() < end)
			frame();
		System.out.println("[play] stopped after " + Long.getLong("play.seconds", 20) + " s");
	}

	/** One token: KEY[:holdMs] (a KeyEvent name without KEYCODE_), touch:x,y[:holdMs] or wait:ms. */
	void send(String token) throws Exception
	{
		String[] part = token.split(":");
		if (part[0].equals("wait"))
		{
			run(Long.parseLong(part[1]));
			return;
		}
		System.out.println("[play] input " + token);
		boolean touch = part[0].equals("touch");
		long hold = Long.parseLong(part.length > (touch ? 2 : 1) ? part[touch ? 2 : 1] : "100");
		if (touch)
		{
			String[] xy = part[1].split(",");
			float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
			long down = SystemClock.uptimeMillis();
			activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
			run(hold);
			activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		}
		else
		{
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + part[0]);
			if (code == KeyEvent.KEYCODE_UNKNOWN)
				throw new IllegalArgumentException("no such key: " + part[0]);
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			run(hold);
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		run(Long.getLong("play.gap", 400));
	}

	void run(long ms) throws Exception
	{
		long until = System.currentTimeMillis() + ms;
		do frame(); while (System.currentTimeMillis() < until);
	}

	/** One frame: the UI thread's pending work, the activities it started, then the GL thread's draw. */
	void frame() throws Exception
	{
		long start = System.currentTimeMillis();
		step();
		if (renderer != null)
			renderer.onDrawFrame(gl);
		report();
		long left = FRAME_MS - (System.currentTimeMillis() - start);
		if (left > 0)
			Thread.sleep(left);
	}

	void step() throws Exception
	{
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(FRAME_MS));
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next == null)
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null && next.getComponent() != null)
		{
			System.out.println("[play] activity " + next.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			activity = Robolectric.buildActivity(type, next).setup().get();
			renderer = null;
		}
		View content = activity.findViewById(android.R.id.content);
		View view = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0 ? ((ViewGroup) content).getChildAt(0) : null;
		if (renderer == null && view instanceof GLSurfaceView.Renderer)
		{
			renderer = (GLSurfaceView.Renderer) view;
			activity.onWindowFocusChanged(true);
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
		}
	}

	/** Prints the screen when it changes: the game's current UIScreen, else the wrapper's views. */
	void report()
	{
		String now;
		if (renderer != null)
			now = UIScreen.GetCurrentScreen() == null ? "game play" : UIScreen.GetCurrentScreen().getClass().getSimpleName();
		else
		{
			now = activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing())
				now += " dialog " + dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView());
		}
		if (!now.equals(shown))
			System.out.println("[play] screen " + (shown = now));
	}

	static String texts(View view)
	{
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append('[').append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i)
				out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}
}
