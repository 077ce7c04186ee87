/*
 * Immutable holder for a single string, set once in the constructor.
 */
package com.zenritec.app.ui;

public final class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
