package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * The flow of a module: its transitions as ClassTriples (from-state, event id, to-state).
 */
public interface FlowDefinition {
    List getItems();
}
