/*
 * Declares an empty interface that only narrows the theme marker type.
 */
package com.zenritec.app.ui;

public interface ComposeTheme extends ThemeMarker {
}
