package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import calsalio.core_gui.UIScreen;
import calsalio.stubs.StandInGL;

import com.android.vending.billing.MarketBillingStandIn;
import com.android.vending.billing.PlayStoreStandIn;
import com.solsalor.server.ActionServiceStandIn;
import com.solsalor.shared.Constants;
import com.solsalor.util.StreamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.net.URI;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
	/** The activity on screen and, as the phone's back stack, those below it. */
	ActivityController<? extends Activity> current;
	final java.util.ArrayDeque<ActivityController<? extends Activity>> below = new java.util.ArrayDeque<>();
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

	/** The phone's identity (IMEI, IMSI, SIM serial), which the wrapper's session registration sends. */
	public static void identifyPhone()
	{
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("358240051111110");
		phone.setSubscriberId("262011234567890");
		phone.setSimSerialNumber("8949011234567890123");
	}

	@Test
	public void play() throws Exception
	{
		ShadowLog.stream = System.out;
		installStore();
		registerSounds();
		identifyPhone();
		startServer();
		if (System.getProperty("play.locale") != null)
			RuntimeEnvironment.setQualifiers("+" + System.getProperty("play.locale"));
		long end = System.currentTimeMillis() + 1000L * Long.getLong("play.seconds", 20);
		activity = (current = Robolectric.buildActivity(FlexionActivity.class).setup()).get();
		step();
		for (String token : System.getProperty("play.input", "").trim().split("\\s+"))
			if (!token.isEmpty() && !killed())
				send(token);
		while (System.currentTimeMillis() < end && !killed())
			frame();
		if (!killed())
			System.out.println("[play] stopped after " + Long.getLong("play.seconds", 20) + " s");
	}

	/**
	 * The phone's media player knows the six raw sounds, under the resource uri MediaPlayer.create
	 * gives them. At a sound's end Robolectric 4.18.1's player restarts a looping one, which posts
	 * the next end, and its handler then posts it again; an event added at the end drops the pending
	 * ends before the handler posts, so a loop leaves one, as on a phone.
	 */
	public static void registerSounds()
	{
		String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
		for (int id : new int[] { R.raw.antigravity, R.raw.beep, R.raw.brake, R.raw.bump, R.raw.mainmenu, R.raw.nitro })
		{
			ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo();
			sound.scheduleEventAtOffset(sound.duration, (player, shadow) -> shadow.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT));
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri + id), sound);
		}
	}

	/**
	 * The host's part: where the wrapper's settings (the asset memory, read as the store's first
	 * load reads it) name its server on this machine, the server stand-in listens there.
	 */
	static void startServer() throws Exception
	{
		PasswordCipher cipher = new PasswordCipher(CryptoProviderFactory.create(null));
		byte[] bytes = StreamUtil.readBytes(RuntimeEnvironment.getApplication().getAssets().open("memory"));
		Map slots = MapSerializer.deserialize(cipher.decrypt(cipher.withPrefix(RuntimeEnvironment.getApplication().getPackageName()), bytes));
		CodedString address = (CodedString) ((Map) slots.get(Constants.CONTENT_PATH_ID & 0xFF0000)).get(Constants.CONTENT_PATH_ID);
		URI uri = URI.create(address.getText());
		if (!uri.getHost().equals("127.0.0.1") && !uri.getHost().equals("localhost"))
			return;
		try
		{
			ActionServiceStandIn.start(uri.getPort());
			System.out.println("[play] server stand-in at " + uri);
		}
		catch (java.net.BindException e)
		{
			System.out.println("[play] server stand-in: port " + uri.getPort() + " already in use");
		}
	}

	/**
	 * One token: KEY[:holdMs] (a KeyEvent name without KEYCODE_), touch:x,y[:holdMs], wait:ms, or
	 * link:TEXT, which follows the link of that text on the wrapper's page as a tap on it would.
	 */
	void send(String token) throws Exception
	{
		String[] part = token.split(":");
		if (part[0].equals("wait"))
		{
			run(Long.parseLong(part[1]));
			return;
		}
		System.out.println("[play] input " + token);
		if (part[0].equals("link"))
		{
			follow(activity.getWindow().getDecorView(), token.substring(5).replace('_', ' '));
			run(Long.getLong("play.gap", 400));
			return;
		}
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
		do frame(); while (System.currentTimeMillis() < until && !killed());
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
		if (next != null && next.getComponent() == null && next.hasExtra("sku"))
		{
			// The store app's purchase screen: the user pays nothing, and the store answers.
			System.out.println("[play] store screen " + next.getStringExtra("sku"));
			shadowOf(activity).receiveResult(next, Activity.RESULT_OK, playStore.purchaseResult(next.getStringExtra("sku")));
		}
		else if (next != null && next.getComponent() != null)
		{
			System.out.println("[play] activity " + next.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			// In the phone's order: the one below pauses, the new one comes up, the one below stops;
			// an activity that finishes in onCreate is destroyed at once.
			below.push(current.pause());
			activity = (current = Robolectric.buildActivity(type, next).create()).get();
			if (!activity.isFinishing())
				current.start().postCreate(null).resume().visible();
			below.peek().stop();
			renderer = null;
		}
		else if (activity.isFinishing() && !below.isEmpty())
		{
			report();
			// The phone goes back to the activity below the finished one: the finished one pauses,
			// the one below comes back, then the finished one stops and is destroyed.
			ActivityController<? extends Activity> finished = current;
			boolean shown = finished.get().getWindow().getDecorView().isShown();
			if (shown)
				finished.pause();
			while (!below.isEmpty() && below.peek().get().isFinishing())
				System.out.println("[play] finished " + below.pop().destroy().get().getClass().getSimpleName());
			if (!below.isEmpty())
				activity = (current = below.pop()).restart().resume().get();
			if (shown)
				finished.stop();
			finished.destroy();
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

	/** Follows the first link whose text is the given one, in the web views under view. */
	static boolean follow(View view, String text)
	{
		if (view instanceof WebView)
		{
			Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(page((WebView) view));
			if (m.find())
			{
				shadowOf((WebView) view).getWebViewClient().shouldOverrideUrlLoading((WebView) view, m.group(1));
				return true;
			}
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i)
				if (follow(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	/** The HTML that a web view last loaded. */
	static String page(WebView view)
	{
		ShadowWebView web = shadowOf(view);
		if (web.getLastLoadDataWithBaseURL() != null)
			return web.getLastLoadDataWithBaseURL().data;
		if (web.getLastLoadData() != null)
			return web.getLastLoadData().data;
		return web.getLastLoadedUrl() == null ? "" : web.getLastLoadedUrl();
	}

	boolean killed()
	{
		return ShadowProcess.wasKilled(Process.myPid());
	}

	String toast, ended = "";

	/**
	 * Prints the screen when it changes: the game's current UIScreen, else the wrapper's views
	 * (the text of its web pages in braces); and a toast, an activity finishing, the process
	 * being killed.
	 */
	void report()
	{
		if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast))
			System.out.println("[play] toast " + (toast = ShadowToast.getTextOfLatestToast()));
		if (activity.isFinishing() && !ended.equals(activity.toString()))
			System.out.println("[play] finished " + activity.getClass().getSimpleName() + (ended = activity.toString()).substring(0, 0));
		if (killed() && !ended.equals("killed"))
			System.out.println("[play] process killed" + (ended = "killed").substring(0, 0));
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
		if (view instanceof WebView)
			out.append('{').append(page((WebView) view).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('}');
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append('[').append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i)
				out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}
}
