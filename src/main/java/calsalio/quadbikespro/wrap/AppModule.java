package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Context;

import calsalio.quadbikespro.wrap.GmsVersionChecker;
import com.solsalor.client.sunshine.module.ModuleSource;
import com.solsalor.shared.ResponseListener;

/**
 * Central accessor for the wrapper's services, plus hooks to attach the current activity and
 * application context.
 */
public interface AppModule extends ContextProvider {
	DeviceInfoProvider getViewFactory();

	ViewRegistry getLayoutFactory();

	ActivityLauncher getAds();

	FileStorage getRenderer();

	void attachActivity(Activity activity);

	void attachContext(Context appContext);

	PhoneInfo getNavigator();

	ResponseListener getEventBus();

	ServiceHost getSettings();

	AnalyticsTrackers getStorage();

	GmsVersionChecker getNetwork();

	ServiceLoader getAnalytics();

	KeyValueStore getPurchases();

	LifecycleCallbacks getProfiles();

	EventDispatcher2 getSessions();

	EventSink getScheduler();

	ModuleSource getSunshine();

	AppVersionProvider getLogger();

	ProductLoader getCache();

	ValueStore getResources();

	ItemsSource getPreferences();

}
