/*
 * Wraps a MiniYoutubeTVActivity as a no-argument function that returns the activity's view-model
 * store when the variant is 0, and the activity's default view-model creation extras for any other
 * variant.
 */
package com.zenritec.app.ui;

import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeTVActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityStoreLambda implements Function0 {
    public final int variant;
    public final MiniYoutubeTVActivity activity;

    public ActivityStoreLambda( MiniYoutubeTVActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
