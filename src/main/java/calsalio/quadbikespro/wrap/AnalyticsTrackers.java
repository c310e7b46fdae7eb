/*
 * Forwards lifecycle and analytics calls to every tracker that the service loader returns for the
 * "analytics" key. The constructor loads the set and calls init on each tracker. If loading throws
 * ServiceLoaderException, an empty set is used, so every later call does nothing. resume, pause,
 * trackScreen, trackEvent and trackEventWithParams each loop over that one set and pass their
 * arguments to each tracker in the set's iteration order. track only unpacks a ReportSource into
 * trackEventWithParams.
 */
package calsalio.quadbikespro.wrap;

import android.content.Context;

import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.util.StringUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AnalyticsTrackers {
	
	private static final String ANALYTICS_KEY = "analytics";
	
	/**
	 * Raw set whose elements are cast to AnalyticsTracker on use; it is assigned in both
	 * constructor paths.
	 */
	private Set trackers;
	
	public AnalyticsTrackers(Context context, ServiceLoader serviceLoader) {
		try {
			trackers = serviceLoader.loadAll(ANALYTICS_KEY);
			// init runs only after loadAll succeeded; a tracker whose init fails stays in the set.
			init(context);
		} catch(ServiceLoaderException e) {
			trackers = new HashSet();
		}
	}
	
	private void init(Context context) {
		Iterator iter = trackers.iterator();
		while(iter.hasNext()) {
			AnalyticsTracker tracker = (AnalyticsTracker)iter.next();
			try {
				// A WrapException from one tracker is dropped so the remaining trackers still get
				// init; the failed tracker still receives start, stop and send calls later.
				tracker.init(context);
			} catch(WrapException e) {
			}
		}
	}
	
	public void resume(Context context) {
		Iterator iter = trackers.iterator();
		while(iter.hasNext()) {
			AnalyticsTracker tracker = (AnalyticsTracker)iter.next();
			tracker.start(context);
		}
	}
	
	public void pause(Context context) {
		Iterator iter = trackers.iterator();
		while(iter.hasNext()) {
			AnalyticsTracker tracker = (AnalyticsTracker)iter.next();
			tracker.stop(context);
		}
	}
	
	public void track(ReportSource source) {
		String reportName = source.getReportName();
		Map params = source.getParams();
		// Report events always go out as not urgent.
		trackEventWithParams(reportName, params, false);
	}
	
	public void trackScreen(String screenName) {
		Iterator iter = trackers.iterator();
		while(iter.hasNext()) {
			AnalyticsTracker tracker = (AnalyticsTracker)iter.next();
			// The screen name is handed to each tracker's setPartnerId.
			tracker.setPartnerId(screenName);
		}
	}
	
	public void trackEvent(String category, String action, String label) {
		Iterator iter = trackers.iterator();
		while(iter.hasNext()) {
			AnalyticsTracker tracker = (AnalyticsTracker)iter.next();
			tracker.sendRequest(category, action, label);
		}
	}
	
	public void trackEventWithParams(String eventName, Map params, boolean urgent) {
		// Events whose name StringUtil.isEmpty rejects are dropped before any tracker sees them.
		if(!StringUtil.isEmpty(eventName)) {
			Map toPass;
			if(params == null) {
				// A null params map becomes a new empty map, so trackers never receive null; a
				// non-null map is passed as the same instance to every tracker.
				toPass = new HashMap();
			} else {
				toPass = params;
			}
			Iterator iter = trackers.iterator();
			while(iter.hasNext()) {
				AnalyticsTracker tracker = (AnalyticsTracker)iter.next();
				tracker.sendEvent(eventName, toPass, urgent);
			}
		}
	}

	/**
	 * One analytics provider as the "analytics" service loader entry gives it.
	 */
	public interface AnalyticsTracker {
		void init(Context context) throws WrapException;

		void start(Context context);

		void stop(Context context);

		void setPartnerId(String screenName);

		void sendRequest(String category, String action, String label);

		void sendEvent(String eventName, Map params, boolean urgent);
	}
}
