package com.zenritec.app.ui;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

/**
 * Helper for accessing features in {@link Drawable}.
 */
public abstract class DrawableInsets {

    /**
     * Returns the insets of the optical bounds of the given drawable.
     *
     * @return the insets of optical bounds
     */
    @Experimental2
    public static Insets opticalInsets(Drawable drawable) {
        // A null drawable throws NullPointerException here.
        return drawable.getOpticalInsets();
    }
}
