/*
 * Picks which request to post to the service from three inputs: the stored network flag, whether
 * the session holds the ad feature text, and the stored ad feature switch. An available network
 * takes priority and posts a no-op action; otherwise a present ad flag posts the built request,
 * and with neither the call returns INVALID_STATE.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.IntEq;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Version;

public class ConnectionStateTask extends BaseWrapper {

    @Override
    public Version getVersion() {
        return Version.V3_0_0;
    }

    /**
     * Both branches walk the same chain and differ only in the root: preferences when enabled,
     * payments otherwise.
     */
    private ViewTransitionAction buildRequest(boolean enabled) {
        return enabled ?
            ServiceFactory.create().getPreferences().getTopScreen().getSession().withNoBars().stop().getChild().getLeftScreen()
                .getItem2(IntEq.AD_FEATURE_FLAG).getPayload().getMetadata().getData():
            ServiceFactory.create().getPayments().getSession().withNoBars().stop().getChild().getLeftScreen()
                .getItem2(IntEq.AD_FEATURE_FLAG).getPayload().getMetadata().getData();
    }

    @Override
    public Integer getCount() {
        try {
            boolean networkAvailable = false;
            boolean hasAdFeatureFlag = false;
            boolean adFeatureEnabled = false;
            networkAvailable = store.get(IntEq.NETWORK_AVAILABLE).getEnabled().booleanValue();
            hasAdFeatureFlag = session.findTextById(IntEq.AD_FEATURE_FLAG) != null;
            adFeatureEnabled = store.put(IntEq.AD_FEATURE_ENABLED, FlagValue.OFF).getEnabled().booleanValue();
            if (networkAvailable) {
                service.post(new NoOpFlowAction());
            } else if (hasAdFeatureFlag) {
                service.post(buildRequest(adFeatureEnabled));
            } else {
                return IntEq.INVALID_STATE;
            }
        } catch (ServiceException exception) {
        }
        // A ServiceException from any lookup or post ends the try block and still yields
        // OPERATION_SUCCESS.
        return IntEq.OPERATION_SUCCESS;
    }

    public Integer getResultCode() {
        return IntEq.ANDROID_VERSION_EXCEPTION;
    }
}
