/*
 * Defines padding and size defaults and resolves color sets from a color scheme. resolveBaseStyle
 * and resolveFallbackStyle each build a ColorSet3 from scheme tokens on first use and cache it on
 * the scheme. resolveTimeStyle and resolveDefaultStyle read the scheme from the Composer and
 * return a copy of a cached set with chosen colors overridden. Disabled colors get their token
 * opacity applied before the set is cached.
 */
package com.zenritec.app.ui;

public abstract class TimeStyleDefaultsKt {
    public static final float minHeight;
    public static final float minWidth;
    public static final PaddingValuesImpl defaultPadding;
    public static final PaddingValuesImpl defaultContentPadding;

    static {
        float start = PaddingTokens.startPadding;
        float end = PaddingTokens.endPadding;
        float wide = 16;
        Dimension.Companion companion = Dimension.Companion;
        float size = SizeTokens.size;
        float vertical = 8;
        // Start and end come from padding tokens, with 8 above and below.
        defaultPadding = ViewModelScopeKt.paddingValues(start, vertical, end, vertical);
        ViewModelScopeKt.paddingValues(wide, vertical, end, vertical);
        float horizontal = 12;
        float top = defaultPadding.top;
        float bottom = defaultPadding.bottom;
        // Content padding uses 12 on both sides and reuses the top and bottom of defaultPadding.
        defaultContentPadding = ViewModelScopeKt.paddingValues(horizontal, top, horizontal, bottom);
        ViewModelScopeKt.paddingValues(horizontal, top, wide, bottom);
        // The minimum height is a fixed 58, while the minimum width comes from the size token.
        minHeight = 58;
        minWidth = SizeTokens.size;
    }

    public static final ColorSet3 resolveBaseStyle(ColorScheme3 colorScheme3) {
        ColorSet3 colorSet3 = colorScheme3.baseStyle;
        // The first call for a scheme builds the set and later calls return that same instance, so
        // token changes are not picked up unless baseStyle is cleared.
        if (colorSet3 != null) {
            return colorSet3;
        }
        long container = LocalColorScheme.fromToken(colorScheme3, StyleTokens.containerColor);
        long content = LocalColorScheme.fromToken(colorScheme3, StyleTokens.contentColor);
        long disabledContainer = LocalColorScheme.fromToken(colorScheme3, StyleTokens.disabledContainerColor);
        // The disabled container color gets the disabled container opacity applied through
        // withAlpha.
        long fadedContainer = Colors.withAlpha(StyleTokens.disabledContainerOpacity, disabledContainer);
        long disabledContent = LocalColorScheme.fromToken(colorScheme3, StyleTokens.disabledContentColor);
        long fadedContent = Colors.withAlpha(StyleTokens.disabledContentOpacity, disabledContent);
        // Colors are passed in the order container, content, faded container, faded content.
        ColorSet3 created = new ColorSet3(container, content, fadedContainer, fadedContent, null);
        colorScheme3.baseStyle = created;
        return created;
    }

    public static final ColorSet3 resolveDefaultStyle(long contentColor, Composer composer) {
        Colors.ColorUtilsKey colorUtilsKey = Colors.key;
        colorUtilsKey.getClass();
        long unspecified = Colors.unspecified;
        colorUtilsKey.getClass();
        colorUtilsKey.getClass();
        ComposeGroupKey composeGroupKey = ComposableSingletons2.groupKey;
        // The cached fallback set is copied with contentColor in the second slot and unspecified
        // in the other three.
        return resolveFallbackStyle((ColorScheme3) composer.consume(LocalColorScheme.local)).copy(unspecified, contentColor, unspecified, unspecified);
    }

    public static final ColorSet3 resolveFallbackStyle(ColorScheme3 colorScheme3) {
        ColorSet3 colorSet3 = colorScheme3.fallbackStyle;
        if (colorSet3 != null) {
            return colorSet3;
        }
        Colors.key.getClass();
        long transparent = Colors.transparent;
        long content = LocalColorScheme.fromToken(colorScheme3, DisabledColorTokens.contentColor);
        long disabledContent = LocalColorScheme.fromToken(colorScheme3, DisabledColorTokens.disabledContentColor);
        // Both container slots are transparent; only the content colors come from tokens, and the
        // disabled one gets its opacity applied.
        ColorSet3 colorSet32 = new ColorSet3(transparent, content, transparent, Colors.withAlpha(DisabledColorTokens.disabledContentOpacity, disabledContent), null);
        colorScheme3.fallbackStyle = colorSet32;
        return colorSet32;
    }

    public static final ColorSet3 resolveTimeStyle(long containerColor, long contentColor, Composer composer, int mask) {
        // With bit 2 set the passed contentColor is replaced by unspecified, so mask 2 drops it
        // and mask 1 keeps it.
        if ((mask & 2) != 0) {
            Colors.key.getClass();
            contentColor = Colors.unspecified;
        }
        Colors.ColorUtilsKey colorUtilsKey = Colors.key;
        colorUtilsKey.getClass();
        long unspecified = Colors.unspecified;
        colorUtilsKey.getClass();
        ComposeGroupKey composeGroupKey = ComposableSingletons2.groupKey;
        // The caller's container and content colors go into the first two slots of the copy, and
        // the last two get unspecified.
        return resolveBaseStyle((ColorScheme3) composer.consume(LocalColorScheme.local)).copy(containerColor, contentColor, unspecified, unspecified);
    }
}
