/*
 * Passes window insets from a view to a handler after converting them to a compat form, then
 * converts the handler's result back. Below API 30 it also records the raw insets on the view and
 * skips storing insets equal to the last ones. After a new set it asks the view for another insets
 * pass.
 */
package com.zenritec.app.ui;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsHandler callback;
    public InsetsCompat lastInsets;

    public WindowInsetsApplier(View view, InsetsHandler insetsHandler) {
        this.view = view;
        this.callback = insetsHandler;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        InsetsCompat h = InsetsCompat.toCompat(view, windowInsets);
        int i = Build.VERSION.SDK_INT;
        InsetsHandler callback = this.callback;
        if (i < 30) {
            ViewCompatInsets.recordInsets(windowInsets, this.view);
            // Unchanged insets are handed on without being stored again.
            if (h.equals(this.lastInsets)) {
                return callback.onApplyInsets(view, h).toWindowInsets();
            }
        }
        // From API 30 up the equality check never runs, so every call stores the insets and
        // forwards them.
        this.lastInsets = h;
        InsetsCompat t = callback.onApplyInsets(view, h);
        if (i >= 30) {
            return t.toWindowInsets();
        }
        WeakHashMap weakHashMap = ViewCompatTags.tagMap;
        ViewInsetsDispatcher.requestApplyInsets(view);
        return t.toWindowInsets();
    }
}
