/*
 * Connects to the market billing service, tears that connection down, and runs two background
 * timers around a purchase. connect builds the GooglePlayBillingService and binds it, or starts it
 * when binding fails. It then registers the result handler with BillingDispatcher and derives
 * maxAttempts from a stored timeout. startPolling and startMonitor launch PurchasePollingTask and
 * DelayedMonitorTask, which read maxAttempts, timeoutSeconds, app and settings back from this
 * object, so connect must run first. pollThread is shared with DelayedMonitorTask, which clears it
 * itself when it finishes.
 */
package com.solsalor.wrapper3.googleplay;

import android.content.Context;
import android.content.Intent;

import calsalio.quadbikespro.wrap.ServiceFactory;
import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.FlagValue;
import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.ViewTransitionAction;
import calsalio.quadbikespro.wrap.CodedString;
import calsalio.quadbikespro.wrap.TypedId;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.StoreKeys;
import com.solsalor.wrapper3.WrapperServices;

public class BillingManager {
    private GooglePlayBillingService service;

    private BillingResultHandler stateListener;

    /**
     * True when bindService succeeded; disconnect uses it to choose between unbinding and stopping
     * the started service.
     */
    private boolean bound;
    
    /**
     * timeoutSeconds comes from the stored TIMEOUT_SECONDS text, and maxAttempts is how many
     * DELAY_MS polls fit into it.
     */
    int timeoutSeconds;
    int maxAttempts;

    final AppModule app;
    final WrapperServices settings;
    
    Thread pollThread;
    
    private static final int DEFAULT_FLAG = 0;
    private static final String SUBS_ITEM_TYPE = "subs";
    /**
     * PurchasePollingTask sleeps the same 5000 ms between attempts, so this must match that
     * interval for the attempt count to cover the timeout.
     */
    private static final long DELAY_MS = 5000;
  
    public BillingManager(AppModule app, WrapperServices settings) {        	    	
    	this.app = app;
    	this.settings = settings;
    }
    
    private Context getContext() {
    	return app.getContext();
    }
    
    /**
     * DelayedMonitorTask skips the trial check when this returns true.
     */
    final boolean hasPendingPurchase() {
    	return app.getLayoutFactory().put(StoreKeys.PENDING_PURCHASE, FlagValue.OFF).getEnabled();    	
    }
    
    /**
     * Builds the ViewTransitionAction for the RESTORE_PENDING item through the payments session
     * and posts it on the app's event bus; a ServiceException from either step goes to the caller.
     */
    final void sendTrialCheck() throws ServiceException {
    	ViewTransitionAction t = ServiceFactory.create().getPayments().getSession()
    			.withNoBars().stop().getChild().getLeftScreen()
    			.getItem2(StoreKeys.RESTORE_PENDING).getPayload().getMetadata().getData();
    	app.getEventBus().post(t);    	
	}
    
    public GooglePlayBillingService getService() {
		return service;
	}

	/**
	 * Reads the attempt limit and product id, writes POLL_STATUS as 0 so the new task starts from
	 * no result, then runs PurchasePollingTask on its own thread.
	 */
	public void startPolling(int requestCode) {
    	// Matched by the onStop at the end of PurchasePollingTask.run.
    	app.getProfiles().onStart();

    	RecordStore settingsDb = app.getLayoutFactory();        	
    	Integer attemptLimit = settingsDb.put(StoreKeys.ATTEMPT_LIMIT, TypedId.INVALID).getValue();
    	String productId = settingsDb.put(StoreKeys.PRODUCT_ID, CodedString.EMPTY).getText();

    	settingsDb.register(new TypedId(StoreKeys.POLL_STATUS, 0));    

    	(new Thread(new PurchasePollingTask(
    			this, requestCode, productId, attemptLimit, settingsDb))).start();
    }

    public void connect() {          	
    	RecordStore settingsDb = this.app.getLayoutFactory();

    	this.stateListener = new BillingResultHandler(app, settings, this);
    	this.service = new GooglePlayBillingService();  
    	this.service.attachContext(getContext());    		

    	// Integer.parseInt throws NumberFormatException if the stored text is not a whole number,
    	// which leaves connect before binding.
    	String timeoutStr = settingsDb.getLog(StoreKeys.TIMEOUT_SECONDS).getText();
    	this.timeoutSeconds = Integer.parseInt(timeoutStr);	    	

    	// Integer division: a 30-second timeout gives 30 * 1000 / 5000 = 6 attempts, while any
    	// timeout under 5 seconds gives 0.
    	this.maxAttempts = (int) (timeoutSeconds * 1000 / DELAY_MS);
    	
    	try {
    		Intent intent = new Intent("com.android.vending.billing.MarketBillingService.BIND");
    		// When binding fails the service is started instead, and bound stays false so
    		// disconnect later calls stopService.
    		bound = getContext().bindService(intent, service, Context.BIND_AUTO_CREATE);
    		if (!bound) {
    			Intent serviceIntent = new Intent(getContext(), GooglePlayBillingService.class);
    			getContext().startService(serviceIntent);
    		}
    	}
    	catch (SecurityException e) {    		
    		// After a SecurityException no listener is registered and the subscription query is
    		// skipped.
    		return;
    	}
    	
    	BillingDispatcher.setListener(stateListener);
    	
    	// If queryItem reports false for the "subs" type, the service drops to API version 1 for
    	// later requests.
    	boolean subsSupported = service.queryItem(SUBS_ITEM_TYPE);
    	
    	if (!subsSupported) {
    		service.setApiVersion(1);
    	}
    	
    }

    /**
     * Undoes whichever attach path connect took; any exception raised here is swallowed.
     */
    public void disconnect() {
    	try {
    		GooglePlayBillingService pgService = service; 
    		if (pgService != null) {	    	
    			if (bound) {
    				service.unbindBillingService();	    		
    			}
    			else {
    				Intent intent = new Intent(getContext(), GooglePlayBillingService.class);
    				getContext().stopService(intent);
    			}
    		}
    	}
    	catch (Exception e) {	    		
    	}    	   
    }

    /**
     * Starts at most one DelayedMonitorTask, as a daemon thread so it does not keep the process
     * alive.
     */
    public synchronized void startMonitor() {
    	if (!isMonitoring()) { 		    		
    		pollThread = new Thread(new DelayedMonitorTask(this));  
    		pollThread.setDaemon(true);
    		pollThread.start();
    	}
    }

    public synchronized boolean isMonitoring() {
    	return pollThread != null;
    }

    /**
     * The interrupt ends the task's sleep early, and the task then skips the trial check.
     */
    public synchronized void stopMonitor() {
    	if (isMonitoring()) {
    		pollThread.interrupt();
    		pollThread = null;              	                		                
    	}
    }      
}
