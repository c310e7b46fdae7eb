/*
 * Handles a URL message by swapping the message's URL into the record store under the URL key. It
 * then posts a counter event and puts the previous entry back.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.SharedConstants;

import java.util.Collections;
import java.util.List;

public class UrlMessageHandler extends BaseDataQuery {

	private final static Integer URL_KEY = SharedConstants.KEY_URL;

	private CodedString loadUrl(RecordStore store) {
		// If no entry exists, an empty-text one is made, so the finally block always has something
		// to register back.
		CodedString value = store.getLog(URL_KEY);
		if (value == null) {
			value = new CodedString(URL_KEY, "");
		}
		return value;
	}

	public List queryUrl(UrlMessage message) throws ServiceException {
		RecordStore store = responseHandler.getLayoutFactory();
		CodedString orig = loadUrl(store);
		// The stored URL is replaced only for this submission and restored afterwards
		store.register(new CodedString(URL_KEY, message.url));
		try {
			responseHandler.getEventBus().post(new NamedCounter());
		} finally {
			// The restore runs in finally, so an exception from the event bus still leaves the
			// original URL in place.
			store.register(orig);
		}
		// The result is an empty list, not null, unlike the other handlers.
		return Collections.emptyList();
	}

	@Override
	public List queryAll(Envelope envelope) throws ServiceException {
		return queryUrl((UrlMessage) envelope);
	}
}
