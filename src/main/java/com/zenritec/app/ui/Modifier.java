/*
 * Interface that adds no members beyond those it inherits from ThemeMarker.
 */
package com.zenritec.app.ui;

public interface Modifier extends ThemeMarker {
}
