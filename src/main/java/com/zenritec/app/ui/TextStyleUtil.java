/*
 * Builds a TextStyle of thirteen colors for the current color scheme and lets the caller override
 * four of them. A default style is resolved from the scheme's color tokens, with disabled colors
 * made by applying opacity tokens through Colors.withAlpha. That default is stored on the scheme,
 * so later calls skip the resolution. Each output slot takes the caller's value, or
 * Colors.UNSPECIFIED for the nine slots without a parameter, unless that value equals 16L; in that
 * case it takes the matching cached field.
 */
package com.zenritec.app.ui;

public abstract class TextStyleUtil {

    /**
     * Copied from Dimens.SIZE once, when the class initializes; copyStyle does not read it.
     */
    public static final float DEFAULT_SIZE = Dimens.SIZE;

    public static TextStyle copyStyle(long colorValue, long background, long typeIndex, long corner, Composer composer) {
        Colors.ColorUtilsKey key = Colors.ColorUtilsDefaults;
        key.getClass();
        long nope = Colors.UNSPECIFIED;


        key.getClass();
        key.getClass();
        key.getClass();
        key.getClass();
        key.getClass();
        key.getClass();
        key.getClass();

        ColorScheme defaults = ComposerSingletons.defaults;
        // Each scheme carries its own cachedStyle, so a different scheme gets its own separately
        // resolved default.
        ColorScheme3 scheme = (ColorScheme3) composer.consume(LocalColorScheme.KEY);
        TextStyle textStyle = scheme.cachedStyle;

        // Build the default style once and cache it on the scheme
        if (textStyle == null) {
            key.getClass();
            // Transparent fills both the container slot and the disabled container slot of the
            // default style.
            long transparent = Colors.TRANSPARENT;
            long label = LocalColorScheme.resolve(scheme, Dimens.LABEL_COLOR);
            long leadingIcon = LocalColorScheme.resolve(scheme, Dimens.LEADING_ICON_COLOR);
            long accent = LocalColorScheme.resolve(scheme, Dimens.TRAILING_ICON_COLOR);
            long adaptive = LocalColorScheme.resolve(scheme, Dimens.DISABLED_LABEL_COLOR);
            // Each disabled variant pairs a resolved base color with its opacity token; the
            // disabled label, for example, is DISABLED_LABEL_COLOR with DISABLED_LABEL_OPACITY
            // applied.
            long adaptiveVariant = Colors.withAlpha(Dimens.DISABLED_LABEL_OPACITY, adaptive);
            long adaptiveEnhanced = LocalColorScheme.resolve(scheme, Dimens.DISABLED_LEADING_ICON_COLOR);
            long backgroundHighlighted = Colors.withAlpha(Dimens.DISABLED_LEADING_ICON_OPACITY, adaptiveEnhanced);
            long chordsBase = LocalColorScheme.resolve(scheme, Dimens.DISABLED_TRAILING_ICON_COLOR);
            long chords = Colors.withAlpha(Dimens.DISABLED_TRAILING_ICON_OPACITY, chordsBase);
            long border = LocalColorScheme.resolve(scheme, Dimens.SELECTED_CONTAINER_COLOR);
            long borderHighlighted = LocalColorScheme.resolve(scheme, Dimens.DISABLED_SELECTED_CONTAINER_COLOR);
            long borderVariant = Colors.withAlpha(Dimens.DISABLED_SELECTED_CONTAINER_OPACITY, borderHighlighted);
            long cursorColor = LocalColorScheme.resolve(scheme, Dimens.SELECTED_LABEL_COLOR);
            long cursorHandleColor = LocalColorScheme.resolve(scheme, Dimens.SELECTED_LEADING_ICON_COLOR);
            long focus = LocalColorScheme.resolve(scheme, Dimens.SELECTED_TRAILING_ICON_COLOR);

            // This assignment both fills the cache and becomes this call's fallback source; the
            // cached style's fields are not changed afterwards.
            textStyle = scheme.cachedStyle = new TextStyle(transparent, label, leadingIcon, accent, transparent, adaptiveVariant, backgroundHighlighted, chords, border, borderVariant, cursorColor, cursorHandleColor, focus, null);
        }

        // 16L marks an unspecified color; such values fall back to the cached defaults
        long textColor;
        if (colorValue != 16L) {
            textColor = colorValue;
        } else {
            // For example, copyStyle(16L, c, 16L, 16L, composer) keeps the cached containerColor
            // here but uses c as the label color.
            textColor = textStyle.containerColor;
        }

        long primaryTextOnPrimarySolid;
        if (background != 16L) {
            primaryTextOnPrimarySolid = background;
        } else {
            primaryTextOnPrimarySolid = textStyle.labelColor;
        }

        long textBrush;
        // All nine slots without a parameter test the same Colors.UNSPECIFIED value, so they
        // either all take it or all fall back together.
        if (nope != 16L) {
            textBrush = nope;
        } else {
            textBrush = textStyle.leadingIconColor;
        }

        long textShadow;
        if (nope != 16L) {
            textShadow = nope;
        } else {
            textShadow = textStyle.trailingIconColor;
        }

        long textAlign;
        if (nope != 16L) {
            textAlign = nope;
        } else {
            textAlign = textStyle.disabledContainerColor;
        }

        long boxShadow;
        if (nope != 16L) {
            boxShadow = nope;
        } else {
            boxShadow = textStyle.disabledLabelColor;
        }

        long textDirection;
        if (nope != 16L) {
            textDirection = nope;
        } else {
            textDirection = textStyle.disabledLeadingIconColor;
        }

        long textGeometry;
        if (nope != 16L) {
            textGeometry = nope;
        } else {
            textGeometry = textStyle.disabledTrailingIconColor;
        }

        long baselineShift;
        // typeIndex and corner are the caller's overrides for the selected container color and the
        // selected label color respectively.
        if (typeIndex != 16L) {
            baselineShift = typeIndex;
        } else {
            baselineShift = textStyle.selectedContainerColor;
        }

        long lineGap;
        if (nope != 16L) {
            lineGap = nope;
        } else {
            lineGap = textStyle.disabledSelectedContainerColor;
        }

        long textOverflow;
        if (corner != 16L) {
            textOverflow = corner;
        } else {
            textOverflow = textStyle.selectedLabelColor;
        }

        long shadow;
        if (nope != 16L) {
            shadow = nope;
        } else {
            shadow = textStyle.selectedLeadingIconColor;
        }

        long shimmer;
        if (nope != 16L) {
            shimmer = nope;
        } else {
            shimmer = textStyle.selectedTrailingIconColor;
        }

        // The arguments follow the same order as the cached constructor call, so each slot lines
        // up with the field it fell back to; the trailing null matches the cache as well.
        return new TextStyle(textColor, primaryTextOnPrimarySolid, textBrush, textShadow, textAlign, boxShadow, textDirection, textGeometry, baselineShift, lineGap, textOverflow, shadow, shimmer, null);
    }
}
