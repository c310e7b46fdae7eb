/*
 * Handles an IdMessage by removing its id from the responder's layout factory; it returns null
 * rather than a list.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

public class IdMessageHandler extends BaseDataQuery {
	public List handleRequest(IdMessage request) {
        responseHandler.getLayoutFactory().remove(request.id);

		return null;
	}

	@Override
	public List queryAll(Envelope message) {
		IdMessage request = (IdMessage) message;
        return handleRequest(request);
	}
}
