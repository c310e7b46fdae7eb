package com.solsalor.wrapper3.flow;

/**
 * One language offered on the language page: its index in the language texts, its name, which
 * is the language code matched against the device's language and sent to the server, and the
 * label shown for its link.
 */
class LanguageDescriptor {
    final int index;
    final String code;
    final String label;

    LanguageDescriptor(Flow flow, int index, String name, String label) {
        this.index = index;
        this.code = name;
        this.label = label;
    }
}
