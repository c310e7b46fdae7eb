package com.solsalor.wrapper3.flow;

import java.util.Map;

/**
 * One action of a Wrapper Action URL: its id and its parameters.
 */
class ParsedActionUrlPart {

    final Integer actionId;
    final Map params;

    ParsedActionUrlPart(Integer actionId, Map params) {
        this.actionId = actionId;
        this.params = params;
    }
}
