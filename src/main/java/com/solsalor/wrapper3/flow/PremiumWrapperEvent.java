/*
 * Enumerates the events of the premium flow, each carrying a string id that getId returns.
 */
package com.solsalor.wrapper3.flow;

import calsalio.quadbikespro.wrap.Identifiable;

/**
 * Events of the premium Wrapper flow.
 */
public enum PremiumWrapperEvent implements Identifiable{

    DUMMY("dummy");

    private String eventId;

    private PremiumWrapperEvent(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Looks up by the constant name, not by the id, and an unknown name makes Enum.valueOf throw
     * IllegalArgumentException.
     */
    public static PremiumWrapperEvent fromName(final String name) {
        return Enum.<PremiumWrapperEvent> valueOf(PremiumWrapperEvent.class, name);
    }


    public static PremiumWrapperEvent[] valuesCopy() {
        return (PremiumWrapperEvent[]) (PremiumWrapperEvent.values().clone());
    }

    @Override
    public String getId() {
        return eventId;
    }
}
