/*
 * Runnable performing one of two deferred UI actions chosen by kind. Kind 0 switches a
 * BrowseFragment between its scenes with and without headers. Any other kind sets the enabled
 * state held by a ToggleStateHolder. target is cast according to kind, so a mismatched pair throws
 * ClassCastException when run.
 */
package com.zenritec.app.ui;

import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;

public final class SceneTransitionTask implements Runnable {

    public final Object target;
    public final boolean flag;
    public final int   kind;

    public SceneTransitionTask(Object target, boolean flag, int kin)
    {
        this.kind = kin;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch ( kind ) {
            case 0:
                final BrowseFragment fragment = (BrowseFragment) target;
                boolean flag = this.flag;

                // The headers fragment is prepared and started, and the headers transition is
                // created, before the scene change uses that transition.
                fragment.mHeadersSupportFragment.prepareTransition();
                fragment.mHeadersSupportFragment.startTransition();
                fragment.createHeadersTransition();

                final Object scene;
                if (flag) {
                    scene = fragment.mSceneWithHeaders;
                } else {
                    scene = fragment.mSceneWithoutHeaders;
                }
                TransitionManager.go((Scene) scene, (Transition) fragment.mHeadersTransition);
                if (fragment.mHeadersBackStackEnabled) {
                    // Hiding headers creates a transaction on the fragment manager, calls c on it
                    // with the with-headers back-stack name, then calls h. Showing headers passes
                    // the recorded entry's id and 1 to T, only when the stored index is not
                    // negative.
                    if (!flag) {
                        androidx.fragment.app.c0 manager = fragment.getFragmentManager();
                        androidx.fragment.app.a aVar = new androidx.fragment.app.a(manager);
                        aVar.c(fragment.mWithHeadersBackStackName);
                        aVar.h();
                    } else {
                        int index = fragment.mBackStackChangedListener.backStackIndex;
                        if (index >= 0) {
                            FragmentStackEntry entry = fragment.getFragmentManager().H(index);
                            fragment.getFragmentManager().T(entry.getId(), 1);
                        }
                    }
                }
                break;
            default:
                final ToggleStateHolder princess = (ToggleStateHolder) target;
                ThreadGuard.check();
                ToggleState state = princess.state;
                boolean value = this.flag;
                // The listener fires only on an actual change, so repeated runs with the same flag
                // notify nothing.
                if (state.enabled != value) {
                    state.enabled = value;
                    state.listener.onChanged(value);
                }
                break;
        }
    }
}
