/*
 * Singleton helper that sets window layout params so the window always lays out into the display
 * cutout area.
 */
package com.zenritec.app.ui;

import android.view.WindowManager;
import androidx.annotation.NonNull;

public final class CutoutMode {

    @Experimental2
    public final void setCutoutAlways(@NonNull WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static final CutoutMode INSTANCE = new CutoutMode();
}
