/*
 * Runnable that calls startPostponedEnterTransition on its fragment each time it runs, so that
 * call can be deferred.
 */
package com.zenritec.app.ui;

public final class PostponedTransitionRunner implements Runnable {
    public final androidx.fragment.app.o fragment;

    public PostponedTransitionRunner(androidx.fragment.app.o fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.startPostponedEnterTransition();
    }
}
