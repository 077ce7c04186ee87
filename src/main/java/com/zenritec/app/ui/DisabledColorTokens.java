/*
 * Holds constant color roles and an alpha for a disabled state. Content uses OnSurfaceVariant,
 * borders use OutlineVariant, and the alpha is 0.38.
 */
package com.zenritec.app.ui;

public abstract class DisabledColorTokens {
    public static final float disabledAlpha;
    public static final ColorRole disabledBorderColor;
    public static final ColorRole disabledContentColor;
    public static final ColorRole contentColor;

    static {
        contentColor = ColorRole.OnSurfaceVariant;
        disabledAlpha = Float.valueOf(0.38f);
        // Reuses contentColor, so contentColor must be assigned first.
        disabledContentColor = contentColor;
        disabledBorderColor = ColorRole.OutlineVariant;
    }
}
