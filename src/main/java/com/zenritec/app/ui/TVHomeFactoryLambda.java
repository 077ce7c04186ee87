/*
 * Wraps a TVHomeActivity as a no-argument function that returns the activity's default view-model
 * provider factory on each call.
 */
package com.zenritec.app.ui;

import com.zenritec.app.screens.activities.tv.TVHomeActivity;

import kotlin.jvm.functions.Function0;

public final class TVHomeFactoryLambda implements Function0 {
    public final TVHomeActivity activity;

    public TVHomeFactoryLambda( TVHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
