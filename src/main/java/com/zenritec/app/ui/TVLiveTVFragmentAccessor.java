/*
 * Zero-argument function bound to a fragment, where kind picks what invoke returns. Kind 0 gives
 * the fragment's ViewModelStore, and any other kind gives its default view-model creation extras.
 * Both are read from the fragment at call time.
 */
package com.zenritec.app.ui;

import com.zenritec.app.screens.activities.tv.livetv.TVLiveTVFragment;

import kotlin.jvm.functions.Function0;

public final class TVLiveTVFragmentAccessor implements Function0 {
    public final int kind;
    public final TVLiveTVFragment fragment;

    public TVLiveTVFragmentAccessor(TVLiveTVFragment tVLiveTVFragment, int i) {
        this.kind = i;
        this.fragment = tVLiveTVFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.getViewModelStore();
            default:
                return this.fragment.getDefaultViewModelCreationExtras();
        }
    }
}
