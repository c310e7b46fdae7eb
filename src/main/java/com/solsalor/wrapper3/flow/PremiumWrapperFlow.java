package com.solsalor.wrapper3.flow;

import calsalio.quadbikespro.wrap.ClassTriple;
import calsalio.quadbikespro.wrap.FlowDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow definition of the premium Wrapper: a single transition from the start
 * state to itself on the dummy event.
 */
public class PremiumWrapperFlow implements FlowDefinition {

    /**
     * Each triple reads from-state, event id, to-state. The list is built per instance and
     * getItems returns it directly, so changes through it affect this flow.
     */
    private final List states = new ArrayList() {
        {
            add(new ClassTriple(StartPremiumWrapperState.class, PremiumWrapperEvent.DUMMY.getId(), StartPremiumWrapperState.class));
        }
    };

    public PremiumWrapperFlow() {
    }

    @Override
    public List getItems() {
        return states;
    }

}
