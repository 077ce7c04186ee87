package com.zenritec.app.ui;

public abstract class ThemeHolder {
    /**
     * Mutable static field shared by every caller; readers see whatever was last assigned.
     */
    public static ImageVector themeState;
}
