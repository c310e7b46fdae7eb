/*
 * Looks up key in the handler's strings, which fills a list with envelopes, and posts each
 * envelope to the response handler's event bus. If the lookup yields -1 on both tries, it posts a
 * failure sequence message instead. In either case it then calls onStop on the handler's profiles.
 * ServiceExceptions thrown while posting are swallowed.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Constants;
import com.solsalor.shared.Envelope;

import java.util.ArrayList;
import java.util.List;

class LookupTask implements Runnable {
    final String key;
    final CheckoutRedirectHandler handler;

    LookupTask(CheckoutRedirectHandler checkoutRedirectHandler, String key) {
        this.handler = checkoutRedirectHandler;
        this.key = key;
    }

    @Override
    public void run() {
        int idx;
        List fire = new ArrayList();
        idx = this.handler.strings.findIndex(this.key, fire);
        // A -1 result gets one more lookup with the same key and list before it counts as a
        // failure.
        if (idx == -1) {
            idx = this.handler.strings.findIndex(this.key, fire);
        }
        if (idx == -1) {
            try {
            	// never taken; lets the ServiceException handler below compile
            	if (false) {
            		throw (ServiceException) null;
            	}
            	this.handler.responseHandler.getEventBus().post(new SequenceIdMessage(Constants.FAILURE_SEQUENCE));
            } catch (ServiceException e) {
            	
            }
        } else {
            try {
                // The cast relies on findIndex having filled fire with Envelope objects.
                for (Envelope envelope : (List<Envelope>) fire) {
                    this.handler.responseHandler.getEventBus().post(envelope);
                }
            } catch (ServiceException e) {
            	
            }
        }
        this.handler.responseHandler.getProfiles().onStop();
    }
}
