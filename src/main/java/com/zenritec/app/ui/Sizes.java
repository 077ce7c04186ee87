/*
 * Holds fixed layout constants for one component style: widths of 112 and 280, an item height of
 * 48, spacings and paddings from 1 to 24, and centered text alignment. It also holds a preset
 * alignment and font weight, font sizes of 14 and 20 sp, and an em-based letter spacing. All of
 * them are assigned once in the static initializer.
 */
package com.zenritec.app.ui;

public abstract class Sizes {
    public static final AlignmentValue alignment;
    public static final float borderWidth;
    public static final float cornerSpacing;
    public static final float iconSize;
    public static final float itemHeight;
    public static final long largeFontSize;
    public static final float largeWidth;
    public static final long letterSpacing;
    public static final float padding;
    public static final long smallFontSize;
    public static final float smallSpacing;
    public static final float smallWidth;
    public static final float spacing;
    public static final float strokeWidth;
    public static final int textAlign;
    public static final FontWeightValue fontWeight;

    static {
        DpUnit.Companion companion = DpUnit.Companion;
        smallWidth = Float.valueOf(112);
        largeWidth = Float.valueOf(280);
        itemHeight = Float.valueOf(48);
        borderWidth = Float.valueOf(3);
        spacing = Float.valueOf(4);
        alignment = Alignment.PRESET;
        TextAlign.Companion.getClass();
        textAlign = TextAlign.Center;
        iconSize = Float.valueOf(12);
        smallSpacing = Float.valueOf(8);
        padding = Float.valueOf(24);
        strokeWidth = Float.valueOf(1);
        // Copies smallSpacing, so cornerSpacing is 8 and must be assigned after smallSpacing.
        cornerSpacing = Sizes.smallSpacing;
        // Font sizes and letter spacing are stored as packed long values built by the sp and em
        // helpers.
        smallFontSize = Preconditions2.sp(14);
        FontWeightValue.Companion.getClass();
        fontWeight = FontWeightValue.PRESET;
        largeFontSize = Preconditions2.sp(20);
        letterSpacing = Preconditions2.em(0.1F, 4294967296L);
    }
}
