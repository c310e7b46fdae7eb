package com.solsalor.shared.sunshine.ui;

/**
 * Texts, colours and images of a module's look, looked up by name.
 */
public interface Skin {
    String getString(String id);

    int getColor(String id);

    Image getImage(String id);
}
