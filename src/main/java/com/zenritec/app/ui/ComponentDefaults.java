/*
 * Fixed style defaults for a component, held as static constants taken from color scheme keys,
 * shape keys and dimension tokens.
 */
package com.zenritec.app.ui;

public abstract class ComponentDefaults {
    public static final ColorSchemeKey containerColor = ColorSchemeKey.SurfaceContainerLow;
    public static final float borderWidth = DimensionTokens.baseDimension;
    public static final ShapeKey shape = ShapeKey.CornerMedium;
    public static final ColorSchemeKey surfaceColor = ColorSchemeKey.Surface;
    public static final float contentPadding = borderWidth;
    public static final float iconSize = DimensionTokens.iconDimension;
    public static final float thumbSize = contentPadding;
    public static final float trackHeight = DimensionTokens.trackDimension;
    public static final float thumbInset;
    public static final float disabledAlpha = 0.38f;

    static {
        MaterialTheme.Theme theme = MaterialTheme.shared;
        // thumbInset copies thumbSize, which equals contentPadding and so the base dimension, as
        // borderWidth does.
        thumbInset = thumbSize;
    }
}
