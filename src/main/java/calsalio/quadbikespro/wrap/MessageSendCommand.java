/*
 * Treats the incoming envelope as a BinaryMessage and writes its bytes under its name through the
 * response handler's renderer. The result is null whether or not the write throws IOException.
 */
package calsalio.quadbikespro.wrap;

import java.io.IOException;
import java.util.List;

public class MessageSendCommand extends BaseDataQuery {

    @Override
    public List queryAll(final com.solsalor.shared.Envelope envelope) {
        return sendMessage((BinaryMessage) envelope);
    }

    public List sendMessage(final BinaryMessage messages) {
        try {
            responseHandler.getRenderer().write(messages.data, messages.name);
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
