package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceException;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

/**
 * Takes the server's StringPayload2: its value is an action string ("id$key=value,..."), with or
 * without the "action://" scheme, that sets the application up as a page's action link does; it
 * runs through the wrapper's action interpreter.
 */
public class ApplicationSetupHandler extends WrapperComponent {

    @Override
    public List queryAll(Envelope envelope) throws ServiceException {
        String value = ((StringPayload2) envelope).value;
        if (value != null && value.startsWith("action://")) {
            value = value.substring("action://".length());
        }
        wrapper.getLegacyFlow().processActionUrl(value);
        return null;
    }
}
