/*
 * A Runnable that runs a stored Function0 when executed. Kind 6 passes the callback to KtUtils.a
 * instead of invoking it; every other kind invokes it directly.
 */
package com.zenritec.app.ui;

import com.swordfish.libretrodroid.KtUtils;

import kotlin.jvm.functions.Function0;

public final class DeferredInvoke implements Runnable {
    public final int kind;
    public final Function0 callback;

    public DeferredInvoke(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function0 callback = this.callback;
        if (kind == 0) {
            callback.invoke();
        } else if (kind == 1) {
            callback.invoke();
        } else if (kind == 2) {
            callback.invoke();
        } else if (kind == 3) {
            callback.invoke();
        } else if (kind == 4) {
            callback.invoke();
        } else if (kind == 5) {
            callback.invoke();
        } else if (kind == 6) {
            KtUtils.a(this.callback);
        } else if (kind != 7) {
            MoviePlayerFragment.Companion companion = MoviePlayerFragment.COMPANION;
            callback.invoke();
        } else {
            callback.invoke();
        }
    }
}
