/*
 * Declares the application-wide registry of collaborators: one accessor per service type, plus
 * calls that attach or detach the current Activity and supply the application Context. Its Context
 * accessor comes from AppContextProvider, and RelativeLayoutRenderer uses it to build views.
 * Accessor names do not follow their return types (getAds returns an ActivityLauncher, for
 * example), so pick an accessor by the type it returns.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Context;

import calsalio.quadbikespro.wrap.GmsVersionChecker;
import com.solsalor.client.sunshine.module.ModuleService;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.shared.ResponseListener;
import com.solsalor.shared.ServiceHost;

public interface AppModule extends AppContextProvider {
	DeviceInfoProvider getViewFactory();

	RecordStore getLayoutFactory();

	ActivityLauncher getAds();

	FileStorage getRenderer();

	void attachActivity(Activity activity);

	void detachActivity(Activity activity);

	void attachContext(Context appContext);

	PhoneInfo getNavigator();

	ResponseListener getEventBus();

	ServiceHost getSettings();

	AnalyticsTrackers getStorage();

	GmsVersionChecker getNetwork();

	ServiceLoader getAnalytics();

	KeyValueStore getPurchases();

	LifecycleCallbacks getProfiles();

	EventDispatcher getSessions();

	EventSink getScheduler();

	ModuleService getSunshine();

	AppVersionProvider getLogger();

	ProductLoader getCache();

	ValueStore getResources();

	ItemsSource getPreferences();

}
