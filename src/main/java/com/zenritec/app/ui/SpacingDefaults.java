/*
 * Holds a default spacing value of 30, set once at class loading.
 */
package com.zenritec.app.ui;

public abstract class SpacingDefaults {

    public static final float DEFAULT_SPACING;

    static {
        ColorScheme4.Companion colorSchemeUtil = ColorScheme4.COMPANION;
        DEFAULT_SPACING = 30;
    }
}
