/*
 * Builds, once at class load, an int array sized to the KbMode constants, in which index 0 maps to
 * 1 and every other index stays 0.
 */
package com.zenritec.app.ui;

public abstract class KbSwitchMap {
    public static final int[] $SwitchMap$com$zenritec$app$ui$KbMode;

    static {
        int[] ordinals = new int[KbMode.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        $SwitchMap$com$zenritec$app$ui$KbMode = ordinals;
    }
}
