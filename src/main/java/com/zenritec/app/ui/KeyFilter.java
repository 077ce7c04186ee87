/*
 * Immutable key predicate chosen by mode, with three shared instances for modes 0, 1 and 2.
 */
package com.zenritec.app.ui;

public final class KeyFilter {
    public static final KeyFilter NONE = new KeyFilter(0);
    public static final KeyFilter CUSTOM = new KeyFilter(1);
    public static final KeyFilter STRICT = new KeyFilter(2);
    public final int mode;

    public KeyFilter(int mode) {
        this.mode = mode;
    }

    // Mode 0 matches nothing, mode 1 everything but 3 and 5, any other mode only 2
    public final boolean matches(int key) {
        switch (mode) {
            case 0:
                return false;
            case 1:
                return key != 3 && key != 5;
            default:
                // Negative modes and any mode above 2 behave like STRICT, so new
                // KeyFilter(9).matches(2) is true.
                return key == 2;
        }
    }
}
