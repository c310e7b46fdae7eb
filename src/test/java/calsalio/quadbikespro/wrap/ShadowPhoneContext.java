package calsalio.quadbikespro.wrap;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The phone's rule for service intents: Android refuses an implicit one only from an app that
 * targets Lollipop (21) or later. Robolectric refuses it whatever the target, so this puts the
 * manifest's targetSdkVersion back in charge (robolectric.properties names it for every test).
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowPhoneContext extends ShadowContextImpl {

    @Override
    protected void validateServiceIntent(Intent service) {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(service);
        }
    }
}
