/*
 * Reads a URL string from the store and posts the message that matches it to the service. getCount
 * launches a default flow when the URL is empty. Otherwise it dispatches by prefix: sms, gplay
 * (only while the purchase flag is enabled) and action, and it opens any other URL as a page.
 * Service failures are swallowed. The action and default paths post a fallback transition when
 * they fail, and they post a closing flag message in a finally block.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Version;
import com.solsalor.wrapper3.flow.LegacyWrapperFlowManager;

public class ActionUriHandler extends BaseWrapper {

    private int launchPurchase(String url) {
        String productId;
        String[] v = url.split(" ");
        productId = url.split(" ")[0].substring("gplay://".length(), url.split(" ")[0].length());
        String s = v.length > 1 ? v[1] : "";
        Integer setting = store.getFirstQueue(Ids.fv).getValue();
        try {
            service.post(new ProductMessage(productId, s, setting));
        } catch (ServiceException e) {
        }
        return Ids.ay;
    }

    private int runAction(String action) {
        LegacyWrapperFlowManager m = wrapper.getLegacyFlow();
        try {
            service.post(new NoopPayload());
            // Stamps the current time under Ids.gY before the legacy flow processes the action.
            store.register(new IntLongPair(Ids.gY, System.currentTimeMillis()));
            m.processActionUrl(action);
        } catch (ServiceException e) {
            try {
                // When posting or processing fails, a transition from a freshly created service is
                // posted instead. A failure there is ignored.
                ViewTransitionAction t = ServiceFactory.create().getPayments().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(Ids.t).getPayload().getMetadata().getData();
                service.post(t);
            } catch (ServiceException e2) {
            }
        } finally {
            // Runs whether the action succeeded or not, so the flag message is attempted on every
            // path.
            try {
                service.post(new BooleanFlagMessage());
            } catch (ServiceException e4) {
            }
        }
        return Ids.ay;
    }

    private int sendSms(String url) {
        SmsMessage payload = new SmsMessage();
        payload.value = url;
        try {
            service.post(payload);
        } catch (ServiceException e) {
        }
        return Ids.ay;
    }

    private int launchDefault() {
        try {
            service.post(new NoopPayload());
            store.register(new IntLongPair(Ids.gY, System.currentTimeMillis()));
            SaveRecord r = new SaveRecord();
            r.tags = wrapper.getMediator().getProviderIds();
            service.post(r);
        } catch (ServiceException e2) {
            try {
                ViewTransitionAction t = ServiceFactory.create().getPayments().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(Ids.t).getPayload().getMetadata().getData();
                service.post(t);
            } catch (ServiceException e3) {
            }
        } finally {
            try {
                service.post(new BooleanFlagMessage());
            } catch (ServiceException e5) {
            }
        }
        return Ids.ay;
    }

    private int openUrl(String url) {
        ViewUrlMessage action = new ViewUrlMessage();
        action.url = url;
        // The page opens in the container identified by Ids.am.
        action.viewContainerId = Ids.am;
        try {
            service.post(action);
        } catch (ServiceException e) {
        }
        return Ids.ay;
    }

    @Override
    public Version getVersion() {
        return Version.V3_0_0;
    }

    @Override
    public Integer getCount() {
        String url = store.getLog(Ids.de).getText();
        if (url.length() == 0) {
            return launchDefault();
        }
        // When the flag under Ids.go is enabled, all prefix handling is bypassed and even sms,
        // gplay and action URLs go to openUrl.
        if (!store.put(Ids.go, FlagValue.OFF).getEnabled()) {
            if (url.startsWith("sms://")) {
                return sendSms(url);
            }
            Boolean purchaseEnabled = store.put(Ids.gE, FlagValue.OFF).getEnabled();
            if (url.startsWith("gplay://") && purchaseEnabled) {
                return launchPurchase(url);
            } else if (url.startsWith("action://")) {
                return runAction(url.substring("action://".length()));
            }
        }
        return openUrl(url);
    }

    /**
     * Not part of getCount, which always returns what one of the private handlers returns.
     */
    public Integer getDefaultResult() {
        return Ids.aC;
    }
}
