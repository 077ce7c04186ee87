/*
 * Describes something animated by an interpolator curve and a duration.
 */
package com.zenritec.app.ui;

import android.view.animation.Interpolator;

public interface Animatable {
    Interpolator interpolator();

    int duration();
}
