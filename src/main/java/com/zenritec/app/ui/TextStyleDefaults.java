/*
 * Resolves the nine colors of a TextStyleData. resolveCachedStyle reads the current color scheme's
 * colors once and stores them on the scheme, so later calls reuse them. resolveStyle then
 * overrides selected slots with caller colors, and any slot left at 16 keeps the scheme's color.
 * The cache lives on the ColorScheme3 instance, so each scheme computes its own colors.
 */
package com.zenritec.app.ui;

public abstract class TextStyleDefaults {
    public static final float defaultSize = ColorSchemeKeyTokens.containerSize;

    /**
     * defaults is a bitmask choosing which arguments to discard. Bit 0x2 resets color, 0x4
     * contentColor, 0x10 borderColor and 0x20 disabledColor, each to ColorDefaults.unset. For
     * example, defaults = 0x6 resets the first two and keeps the other two.
     */
    public static TextStyleData resolveStyle(long color,
                                             long contentColor, long borderColor, long disabledColor, Composer more, int defaults)
    {
        long defaultColor = ColorDefaults.unset;
        if ((defaults & 0x2) != 0) {
            color = defaultColor;
        }
        if ((defaults & 0x4) != 0) {
            contentColor = defaultColor;
        }
        if ((defaults & 0x10) != 0) {
            borderColor = defaultColor;
        }
        if ((defaults & 0x20) != 0) {
            disabledColor = defaultColor;
        }

        ComposerMarker marker = ComposerSingletons.marker;
        // The scheme comes from the composition local, so nested scheme providers yield their own
        // cached values.
        TextStyleData csModel = resolveCachedStyle
                (
                        (ColorScheme3)
                                more.consume(LocalColorScheme.local)
                );
        long actualDynamicColor = defaultColor != 16 ? defaultColor : csModel.dynamicColor;
        // Each caller color equal to 16 falls back to the cached slot: color fills content,
        // contentColor fills surface, borderColor fills inverse content and disabledColor fills
        // the highlight.
        long actualContentColor = color != 16 ? color : csModel.contentColor;
        long actualSurfaceColor = contentColor != 16 ? contentColor : csModel.surfaceColor;
        long actualInverseDynamicColor = defaultColor != 16 ? defaultColor : csModel.inverseDynamicColor;
        long actualInverseContentColor = borderColor != 16 ? borderColor : csModel.inverseContentColor;
        long actualSurfaceHighlight = disabledColor != 16 ? disabledColor : csModel.surfaceHighlight;
        long actualChildColor = defaultColor != 16 ? defaultColor : csModel.childColor;
        long actualParentColor = defaultColor != 16 ? defaultColor : csModel.parentColor;
        long actualInversePrimary = defaultColor != 16 ? defaultColor : csModel.inversePrimary;
        // The trailing null is passed as the constructor's last argument.
        return new TextStyleData
                (
                        actualDynamicColor,
                        actualContentColor,
                        actualSurfaceColor,
                        actualInverseDynamicColor,
                        actualInverseContentColor,
                        actualSurfaceHighlight,
                        actualChildColor,
                        actualParentColor,
                        actualInversePrimary,
                        null
                );
    }

    /**
     * Returns the style colors cached on the scheme, computing and storing them on first use.
     * @param scheme The current color scheme.
     */
    public static TextStyleData resolveCachedStyle(ColorScheme3 scheme)
    {
        TextStyleData cached = scheme.textStyleCache;
        // Only the first call for a given scheme reads tokens. Every later call returns the stored
        // object, even if the scheme's colors are changed afterwards.
        if (cached == null )
        {
            long dynamicColor = LocalColorScheme.colorFromToken(scheme, ColorSchemeKeyTokens.dynamicColor);
            long contentColor = LocalColorScheme.colorFromToken(scheme, ColorSchemeKeyTokens.contentColor);
            long surfaceColor = LocalColorScheme.colorFromToken(scheme, ColorSchemeKeyTokens.surfaceColor);
            long inverseDynamicColor = LocalColorScheme.colorFromToken(scheme, ColorSchemeKeyTokens.inverseDynamicColor);
            long inverseContentColor = LocalColorScheme.colorFromToken(scheme, ColorSchemeKeyTokens.inverseContentColor);
            long surfaceHighlight = LocalColorScheme.colorFromToken(scheme, ColorSchemeKeyTokens.surfaceHighlight);
            long childColor = LocalColorScheme.colorFromToken(scheme, ColorSchemeKeyTokens.childColor);
            // The child, parent and inverse-primary colors get their token alphas applied before
            // caching. The other six are stored as read.
            long childWithAlpha = ColorDefaults.withAlpha(ColorSchemeKeyTokens.childAlpha, childColor);
            long parentColor = LocalColorScheme.colorFromToken(scheme, ColorSchemeKeyTokens.parentColor);
            long parentWithAlpha = ColorDefaults.withAlpha(ColorSchemeKeyTokens.parentAlpha, parentColor);
            long inversePrimary = LocalColorScheme.colorFromToken(scheme, ColorSchemeKeyTokens.inversePrimary);
            long inversePrimaryWithAlpha = ColorDefaults.withAlpha(ColorSchemeKeyTokens.inversePrimaryAlpha, inversePrimary);
            // The assignment stores the new object on the scheme and returns it in one step.
            return scheme.textStyleCache = new TextStyleData
                    (
                            dynamicColor,
                            contentColor,
                            surfaceColor,
                            inverseDynamicColor,
                            inverseContentColor,
                            surfaceHighlight,
                            childWithAlpha,
                            parentWithAlpha,
                            inversePrimaryWithAlpha,
                            null
                    );
        }
        return cached;
    }


}
