/*
 * Runs one screen flow at a time from definitions keyed by flow id. Starting a flow while another
 * runs pauses the running one and pushes it on a stack. Disposing the current flow resumes the
 * most recently paused one or, if none is paused, starts the next pending flow. drain must be
 * called before any other method, since it creates the map and both queues.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.client.sunshine.module.ModuleDefinition;
import com.solsalor.util.LogTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class ScreenFlowManager implements EventSink, Disposable {
    private final String logTag = LogTag.COMMON.getTag(this);
    private EventListener4 current;
    private final EventDispatcher2 host;
    private final AppModule activityProvider;
    private final KeyValueStore store;
    private Map screens;
    private Queue pendingQueue;
    private Queue pausedQueue;

    public ScreenFlowManager(EventDispatcher2 host, AppModule activityProvider, KeyValueStore store) {
        this.host = host;
        this.activityProvider = activityProvider;
        this.store = store;
    }

    private void startFlow(ModuleDefinition flow, Disposable callback) {
        this.current = new AnnotatedEventDispatcher(flow, this.activityProvider, this.store, this.host, callback);
        this.host.onListen(this.current);
        this.current.onStart();
    }

    @Override
    public void flush() {
        // Only one pending flow starts per call. The next one starts when that flow is disposed,
        // because this manager is its callback.
        if (!this.pendingQueue.isEmpty()) {
            trackWithCallback((String) this.pendingQueue.poll(), this);
        }
    }

    @Override
    public void track(String flowId) {
        trackWithCallback(flowId, this);
    }

    @Override
    public void trackWithCallback(String flowId, Disposable callback) {
        if (this.current != null) {
            this.pausedQueue.add(this.current);
            this.host.onEvent(FlowCommand.PAUSE);
        }
        startFlow((ModuleDefinition) this.screens.get(flowId), callback);
    }

    @Override
    public void drain(Map definitions, Queue pending) {
        this.screens = new HashMap(definitions);
        this.pendingQueue = new LinkedList(pending);
        // A LIFO view, so flows resume in reverse order: start A, then B, then C, and disposing C
        // resumes B, then disposing B resumes A.
        this.pausedQueue = Collections.asLifoQueue(new LinkedList());
        this.current = null;
    }

    @Override
    public void dispose() {
        this.current = null;
        if (!this.pausedQueue.isEmpty()) {
            this.current = (EventListener4) this.pausedQueue.poll();
            this.host.onListen(this.current);
            this.host.onEvent(FlowCommand.RESUME);
            return;
        }
        flush();
    }
}
