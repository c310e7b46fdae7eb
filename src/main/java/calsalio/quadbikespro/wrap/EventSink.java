package calsalio.quadbikespro.wrap;

import java.util.Map;
import java.util.Queue;

/**
 * Schedules module flows: drain takes the module definitions and the pending queue, flush starts
 * the next pending flow, track starts a flow by id.
 */
public interface EventSink {

    void flush();

    void track(String flowId);

    void trackWithCallback(String flowId, Disposable callback);

    void drain(Map definitions, Queue pending);
}
