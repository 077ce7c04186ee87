/*
 * Display listener that forwards changes to display 0 to its owner delegate, fetching the current
 * Display each time; additions and removals of displays are ignored.
 */
package com.zenritec.app.ui;

import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final DisplayDelegate owner;
    public final DisplayManager displayManager;

    public DisplayChangeListener(DisplayDelegate owner, DisplayManager displayManager) {
        this.owner = owner;
        this.displayManager = displayManager;
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        // Every other display id is ignored, so only changes to display 0 reach updateDisplay,
        // which receives both the owner and the freshly fetched Display.
        if (displayId == 0) {
            Display display = this.displayManager.getDisplay(0);
            DisplayDelegate.updateDisplay(this.owner, display);
        }
    }

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }
}
