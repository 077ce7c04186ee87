/*
 * Holds one mutable static ImageVector field, which stays null until something assigns it.
 */
package com.zenritec.app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class ThemeHolder {
    public static ImageVector themeState;
}
