/*
 * Runs a message loop on its own thread for an EventDispatcher, giving it a Handler bound to this
 * thread.
 */
package calsalio.quadbikespro.wrap;

import android.os.Handler;
import android.os.Looper;

class LooperThread extends Thread {
	
	final EventDispatcher dispatcher;
	
	LooperThread (EventDispatcher dispatcher) { 
		this.dispatcher = dispatcher; 
	}
		
	@Override
	public void run() {
		try {
			Looper.prepare();
			dispatcher.handler = new Handler();
			// The latch opens only after handler is assigned, so any waiter then sees a usable
			// handler.
			dispatcher.initLatch.countDown();
			Looper.loop();
		} catch (Throwable t) {
		}
	}
}
