/*
 * Fixed set of interstitial button clicks and outcomes, each carrying the string id that getId
 * returns in place of the constant name.
 */
package com.solsalor.shared.sunshine.interstitial;

import calsalio.quadbikespro.wrap.Identifiable;

public enum InterstitialEvent implements Identifiable {
    UPDATE_CLICK("updateButtonClick"),
    CANCEL_CLICK("cancelButtonClick"),
    DISCO_CLICK("discoButtonClick"),
    EXIT("exit"),
    SKIP_INTERSTITIAL("skipInterstitial"),
    MANDATORY_UPDATE("mandatoryUpdate"),
    OPTIONAL_UPDATE("optionalUpdate"),
    IDENTIFY_FAILED("identifyFailed");
    
    /**
     * Set once by the constructor and not changed afterwards.
     */
    private String id;
    
    private InterstitialEvent(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

}
