/*
 * Mutable holder for two Android views, both null until a caller assigns them.
 */
package com.zenritec.app.ui;

import android.view.View;

public final class ViewPair {

    public View firstView;

    public View secondView;
}
