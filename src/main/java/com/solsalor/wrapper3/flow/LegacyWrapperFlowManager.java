package com.solsalor.wrapper3.flow;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.FlagValue;
import calsalio.quadbikespro.wrap.FreeTrialManager;
import calsalio.quadbikespro.wrap.LifecycleEvent;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceHost;
import com.solsalor.shared.WrapperConstants;
import com.solsalor.wrapper3.WrapperServices;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Instances of this class handle actions that are used for Wrapper-internal
 * signalling about lifecycle of the Wrapper. Some of the actions are
 * Wrapper-specific (such as ACTION_FINISH_FLOW and ACTION_EXIT_FLOW), all
 * other action ids are looked up in the action registry.
 */
@SuppressWarnings("rawtypes")
public class LegacyWrapperFlowManager{
    private final AppModule wrapper;
    private final com.solsalor.wrapper3.WrapperServices wrapperHost;

    /** Registry for module actions. */
    private final ServiceHost actionRegistry;

    /**
     * Constructs a new manager for basic Wrapper actions.
     */
    public LegacyWrapperFlowManager(final AppModule wrapper, final com.solsalor.wrapper3.WrapperServices wrapperHost){
        this.wrapper = wrapper;
        this.wrapperHost = wrapperHost;

        // Action ids that are not built in are resolved to handler classes through this host.
        this.actionRegistry = wrapper.getSettings();
    }

    /**
     * Finishes the current flow by resetting the cross promotion state.
     */
    private void finishFlow() {
        wrapperHost.getCrossPromo().clear();
    }

    /**
     * Clears the Wrapper-started flag and dispatches the exit event.
     *
     * @param action
     *            action parameters (unused)
     */
    private void exitFlow(final Map action) {
        // The started flag is registered as false before the EXIT event is dispatched.
        wrapper.getLayoutFactory().register(new FlagValue(com.solsalor.shared.WrapperConstants.WRAPPER_STARTED_FLAG, false));
        wrapperHost.getInAppBilling().logEvent(LifecycleEvent.EXIT);
    }

    /**
     * Advances an active free trial, otherwise dispatches the start-free-trial
     * event.
     *
     * @param params
     *            action parameters (unused)
     */
    private void checkFreeTrial(Map params) {
        // A new manager is created for each check; nothing is kept between calls.
        FreeTrialManager trial = FreeTrialManager.create(true, wrapper, wrapperHost);

        if (trial.isActive()) {
            trial.advanceState();
        } else {
            wrapperHost.getInAppBilling().logEvent(LifecycleEvent.START_FREE_TRIAL);
        }
    }

    /**
     * Parses an action URL into its parts. Format:
     * <code>781$param1=value1&param2=value2,783$param1=value1&param2=value2</code>
     *
     * @param actionUrl
     * @return the parsed parts, one per comma-separated action
     */
    private final ParsedActionUrlPart[] parseActionUrl(String actionUrl) {
        // Example: "781$a=1&b=2,783" gives id 781 with {a=1, b=2} and id 783 with no parameters.
        // split drops trailing empty segments, so "781," gives one part, but ",781" gives an empty
        // first part.
        String[] actions = actionUrl.split(",");
        ParsedActionUrlPart[] parts = new ParsedActionUrlPart[actions.length];

        for (int i = 0; i < actions.length; i++) {
            Map params = new HashMap();

            // An URL-encoded '?' is treated like the '$' separator.
            String spec = actions[i].replace("%3f", "$");

            // An empty segment keeps id 0 and no parameters. A non-numeric id throws
            // NumberFormatException out of processActionUrl. Only the lowercase "%3f" is
            // rewritten, so "%3F" stays in the id text.
            Integer id = Integer.valueOf(0);

            int paramStartIndex = -1;
            if (spec.length() > 0) {
                // Only the first '$' separates the id from the parameters; later ones stay in the
                // parameter text.
                paramStartIndex = spec.indexOf('$');
                if (paramStartIndex < 0) {
                    id = Integer.valueOf(spec);
                } else {
                    id = Integer.valueOf(spec.substring(0, paramStartIndex));

                    String paramList = spec.substring(paramStartIndex + 1);
                    String[] kvpList = paramList.split("&");
                    for (String param : kvpList) {
                        // Each pair is split at its first '=', so a value may itself contain '='.
                        // A pair without '=' makes substring throw
                        // StringIndexOutOfBoundsException. A repeated key keeps its last value,
                        // and values are not URL-decoded.
                        int ps = param.indexOf('=');
                        params.put(param.substring(0, ps), param.substring(ps + 1));
                    }
                }
            }

            parts[i] = new ParsedActionUrlPart(id, params);
        }
        return parts;
    }

    /**
     * Dispatches the start-purchased-game event.
     *
     * @param params
     *            action parameters (unused)
     */
    private void startPurchasedGame(Map params) {
        wrapperHost.getInAppBilling().logEvent(LifecycleEvent.START_PURCHASED_GAME);
    }

    private void handleActionD(Map params) {
    }

    private void handleActionE(Map params) {
    }

    /**
     * Extracts the actions from the Wrapper Action URL and executes them.
     *
     * @throws ServiceException
     */
    public void processActionUrl(String actionUrl) throws ServiceException {
        if (actionUrl != null) {
            // Actions run in URL order; an exception from one skips all the remaining ones.
            ParsedActionUrlPart[] actions = parseActionUrl(actionUrl);
            for (ParsedActionUrlPart part : actions) {
                final Integer id = part.actionId;
                // Ids are compared by value through Integer.equals. Built-in ids are tested first,
                // so a registry entry under one of them is never used.
                if (id.equals(com.solsalor.shared.WrapperConstants.ACTION_FINISH_FLOW)) {
                    finishFlow();
                } else if (id.equals(com.solsalor.shared.WrapperConstants.ACTION_EXIT_FLOW)) {
                    exitFlow(part.params);
                } else if (id.equals(com.solsalor.shared.WrapperConstants.ACTION_D)) {
                    handleActionD(part.params);
                } else if (id.equals(com.solsalor.shared.WrapperConstants.ACTION_E)) {
                    handleActionE(part.params);
                } else if (id.equals(com.solsalor.shared.WrapperConstants.ACTION_START_PURCHASED_GAME)) {
                    startPurchasedGame(part.params);
                } else if (id.equals(com.solsalor.shared.WrapperConstants.ACTION_CHECK_FREE_TRIAL)) {
                    checkFreeTrial(part.params);
                } else {
                    // The action is not a built-in, so hand it down the
                    // registry. We expect to find a constructor that takes a
                    // Map for parameters.
                    Class handlerClass = this.actionRegistry.getClassForId(id);
                    // An id with no registered class is skipped without any report.
                    if (handlerClass != null) {
                        try {
                            /*
                             * All handlers are Envelope types that have a
                             * constructor which accepts a Map of parameters.
                             */
                            Class[] cargs = new Class[1];
                            cargs[0] = Map.class;
                            // The constructor must declare exactly Map as its parameter type; one
                            // taking HashMap does not match. A non-public constructor fails with
                            // IllegalAccessException, because accessibility is not overridden.
                            Constructor c = handlerClass.getDeclaredConstructor(cargs);
                            Object[] cparams = new Object[1];
                            cparams[0] = part.params;
                            // A class that is not an Envelope throws ClassCastException here, and
                            // that is not caught.
                            Envelope e = (Envelope) c.newInstance(cparams);
                            // A ServiceException from dispatch propagates out of processActionUrl
                            // and skips the remaining actions.
                            wrapper.getEventBus().post(e);

                        } catch (IllegalArgumentException e) {
                            // Ignored: handler cannot be instantiated.
                        } catch (SecurityException e) {
                            // Ignored: handler cannot be instantiated.
                        } catch (InstantiationException e) {
                            // Ignored: handler cannot be instantiated.
                        } catch (IllegalAccessException e) {
                            // Ignored: handler cannot be instantiated.
                        } catch (InvocationTargetException e) {
                            // Ignored: handler constructor failed.
                        } catch (NoSuchMethodException e) {
                            // Ignored: no suitable constructor.
                        }
                    }
                }
            }
        }
    }
}
