package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ObjectSink;

/**
 * Hands the phone's operator details to every EventListener3 it receives; other objects are
 * ignored.
 */
public class ProviderListener implements ObjectSink {

    private final PhoneInfo phoneInfo;

    public ProviderListener(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    @Override
    public void accept(Object object) {
        if (object instanceof EventListener3) {
            ((EventListener3) object).onEvent(phoneInfo);
        }
    }
}
