/*
 * Builds lookup tables indexed by enum ordinal that switch statements use for Paint.Style and
 * Paint.Join. Each known constant maps to a small case number starting at 1, and every other slot
 * stays 0.
 */
package com.zenritec.app.ui;

import android.graphics.Paint;

public abstract class PaintEnumMap {
    public static final int[] $SwitchMap$android$graphics$Paint$Style;
    public static final int[] $SwitchMap$android$graphics$Paint$Join;

    static {
        // Each entry is written inside its own catch of NoSuchFieldError, so a constant missing at
        // run time leaves its slot at 0 instead of failing class loading.
        int[] styleMap = new int[Paint.Style.values().length];
        try {
            styleMap[Paint.Style.STROKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        int[] capMap = new int[Paint.Cap.values().length];
        try {
            capMap[Paint.Cap.BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            capMap[Paint.Cap.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            capMap[Paint.Cap.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The Style field holds the Paint.Style ordinal map.
        $SwitchMap$android$graphics$Paint$Style = styleMap;
        // MITER, BEVEL and ROUND get case numbers 1, 2 and 3.
        int[] joinMap = new int[Paint.Join.values().length];
        try {
            joinMap[Paint.Join.MITER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            joinMap[Paint.Join.BEVEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            joinMap[Paint.Join.ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Paint$Join = joinMap;
    }
}
