/*
 * Connects an Android activity to the client runtime. onCreate builds the container from the
 * activity and starts the session handler. If saved state is present, it replays a recreation,
 * then applies the skin, registers modules and starts the item loader thread. Later activity
 * callbacks pass matching lifecycle events to that handler, so those callbacks, and
 * setActivityName, depend on onCreate having run first. buildSettings gathers each module's screen
 * map plus the image info into one settings object.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solsalor.client.sunshine.module.DefaultModuleDefinition;
import com.solsalor.client.sunshine.module.DefaultModuleUi;
import com.solsalor.client.sunshine.module.ModuleService;
import com.solsalor.client.sunshine.module.ModuleScreenSource;
import com.solsalor.shared.Platform2;
import com.solsalor.shared.ServiceHost;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.SimpleProductInfo;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.util.LogTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Activity component that forwards the activity lifecycle events
 * to the lifecycle handler.
 */
public class LifecycleBridge {

	/**
	 * Key under which setActivityName stores the activity name in the purchases store.
	 */
	public static final String ACTIVITY_NAME_KEY = "flexionActivityName";

	private static final String TAG = LogTag.COMMON.getTag(LifecycleBridge.class);

	/**
	 * Given at construction. initServices puts it in the product info, and buildSettings adds a
	 * default title only when it is ANDROID.
	 */
	private final Platform2 platform;
	/**
	 * The container's session handler, set in onCreate. It stays null until then, so any earlier
	 * lifecycle call would fail.
	 */
	private EventDispatcher lifecycleHandler;
	/**
	 * The runtime container, built in initServices from the activity. Package-private, and used by
	 * nearly every other method here.
	 */
	AppModule container;

	public LifecycleBridge(Platform2 platform) {
		this.platform = platform;
	}

	public final void onFinish(Activity activity) {
	}

	/**
	 * Adds one entry per module id: that module's screens wrapped in a TranscodableHashMap, or an
	 * empty map when the module has no screen source. For example, ids a and b where only a has a
	 * source give a to a's screens, b to an empty map, plus the image-info entry.
	 */
	private ImageInfoModule buildSettings(Set moduleIds) {
		ImageInfoModule settings = new ImageInfoModule();

		Map entries = new HashMap();
		for (Iterator i = moduleIds.iterator(); i.hasNext();) {
			String module = (String) i.next();
			ModuleScreenSource source = container.getSunshine().getModuleScreenSource(module);
			Map _srcOpt = source == null ? Collections.emptyMap() : source.getScreens(container);
			entries.put(module, new TranscodableHashMap(_srcOpt));
		}
		addImageInfo(entries);
		settings.entries = entries;

		if (platform == Platform2.ANDROID) {
			settings.defaultTitle = TextLookup.resolveText(container);
		}

		return settings;
	}

	/**
	 * Put after the module entries, so a module whose id matched this key would be replaced by the
	 * image entries read from the layout store.
	 */
	private void addImageInfo(Map entries) {
		RecordStore store = container.getLayoutFactory();
		HashMap imageEntries = SettingsMapReader.readHashMap(store);
		entries.put("image-info-module-id", imageEntries);
	}

	/**
	 * The skin is applied first, then modules are registered, and only then does the loader thread
	 * start.
	 */
	private void startServices() {
		ActivityLauncher ads = container.getAds();

		ads.applySkin(container.getActivity(), new ResourceSkin(container.getLayoutFactory(), container));
		registerModules();
		startThread();
	}

	/**
	 * Builds the container, registers product info (latest version and this platform) as a
	 * settings handler, opens a layout transaction and initializes purchases. A ClientException
	 * from beginTransaction is swallowed, so purchases still initialize.
	 */
	private void initServices(Activity activity) {
		container = ClientContext.initialize((Context) activity);

		SimpleProductInfo productInfo = new SimpleProductInfo(Version.LATEST, platform);
		ServiceHost settings = container.getSettings();
		settings.addHandler(productInfo);
		try {
			container.getLayoutFactory().beginTransaction();
		} catch (ClientException e) {
		}
		container.getPurchases().initialize();
	}

	private void startThread() {
		ItemLoaderThread itemLoader = new ItemLoaderThread(this);
		itemLoader.start();
	}

	/**
	 * Wraps each module's flow in a definition whose UI has a null second argument and an empty
	 * map. It then hands all definitions, keyed by module id, to the scheduler together with the
	 * module queue.
	 */
	private void registerModules() {
		ModuleService sunshine = container.getSunshine();
		Map providers = new HashMap();

		for (Iterator i = sunshine.getModuleIds().iterator(); i.hasNext();) {
			String moduleId = (String) i.next();
			FlowDefinition screens = sunshine.getFlow(moduleId);
			DefaultModuleUi ui = new DefaultModuleUi(moduleId, null, Collections.emptyMap());
			DefaultModuleDefinition definition = new DefaultModuleDefinition(moduleId, screens, ui);
			providers.put(moduleId, definition);
		}

		container.getScheduler().drain(providers, sunshine.getModuleQueue());
	}

	public void onResume() {
		lifecycleHandler.onEvent(LifecycleEvent2.ON_RESUME);
	}

	public void onStart(Activity activity) {
		lifecycleHandler.onEvent(LifecycleEvent2.ON_START);
	}

	/**
	 * Order matters: services first, then the session handler is started (a recreation is reported
	 * only then), then ads, modules and the loader thread.
	 */
	public final void onCreate(Bundle savedInstanceState, Activity activity) {

		initServices(activity);
		lifecycleHandler = container.getSessions();
		lifecycleHandler.start();

		// A non-null bundle means the activity is being recreated.
		if (savedInstanceState != null) {
			onRecreate(savedInstanceState, activity);
		}

		startServices();
	}
	
	/**
	 * Uses the container, so it needs onCreate to have run first.
	 */
	public void setActivityName(String name) {
		container.getPurchases().put(ACTIVITY_NAME_KEY, name);
	}

	/**
	 * Handles the back key by dispatching a BACK event.
	 *
	 * @param keyCode    keyCode from parent method
	 * @param evt        evt from parent method
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent evt) {
		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			lifecycleHandler.onEvent(LifecycleEvent2.BACK);
			handled = true;
			break;
		default:
			break;
		}

		return handled;
	}

	public void onRestoreState(Bundle savedInstanceState) {
	}

	public final void onConfigurationChanged() {
		lifecycleHandler.onEvent(LifecycleEvent2.CONFIG_CHANGED);
	}

	/**
	 * The container is pointed at the new activity before ON_RECREATE is sent.
	 */
	public void onRecreate(Bundle savedInstanceState, Activity activity) {
		container.attachActivity(activity);
		lifecycleHandler.onEvent(LifecycleEvent2.ON_RECREATE);
	}

	public final boolean onPrepareMenu(Activity activity) {
		return true;
	}

	public void onPause() {
		lifecycleHandler.onEvent(LifecycleEvent2.ON_PAUSE);
	}

	/**
	 * Sends ON_RESUME on every call and always returns true.
	 */
	public final boolean onWindowFocus(Activity activity) {
		lifecycleHandler.onEvent(LifecycleEvent2.ON_RESUME);
		return true;
	}

	public void onSaveState(Bundle out) {
	}

	public void onRestart() {
		lifecycleHandler.onEvent(LifecycleEvent2.ON_RESTART);
	}

	/**
	 * Sends the same event as onStop, and returns true for callers that need a result.
	 */
	public final boolean onStopChecked(Activity activity) {
		lifecycleHandler.onEvent(LifecycleEvent2.ON_STOP);
		return true;
	}

	public void onStop() {
		lifecycleHandler.onEvent(LifecycleEvent2.ON_STOP);
	}

	/**
	 * Sends the same event as onDestroy, and returns true.
	 */
	public final boolean onDestroyChecked(Activity activity) {
		lifecycleHandler.onEvent(LifecycleEvent2.ON_DESTROY);
		return true;
	}

	public void onDestroy() {
		lifecycleHandler.onEvent(LifecycleEvent2.ON_DESTROY);
	}

}
