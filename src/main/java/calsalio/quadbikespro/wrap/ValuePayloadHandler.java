/*
 * Handles a ValuePayload by registering its value with the responder's layout factory, then
 * returns null instead of a list.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

public class ValuePayloadHandler extends BaseDataQuery {

	public List handleRequest(ValuePayload message) {
        responseHandler.getLayoutFactory().register(message.value);
        
		return null;
	}

	@Override
	public List queryAll(Envelope message) {
		ValuePayload request = (ValuePayload) message;
        return handleRequest(request);
	}

}
