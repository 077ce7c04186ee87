/*
 * A view with no drawing of its own that runs when the configuration changes. It reads the
 * container's background color and compares it with the color cached in the shared ViewContainer.
 * When the color differs, it stores the new color and passes it to each registered listener.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public final class BackgroundColorView extends View {
    public final ViewContainer state;
    public final ViewGroup container;

    public BackgroundColorView( ViewContainer state, Context context, ViewGroup container) {
        super(context);
        this.state = state;
        this.container = container;
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        final Drawable background = this.container.getBackground();
        int color;
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable)background).getColor();
        } else {
            // A background that is not a plain ColorDrawable counts as color 0, and so does a
            // missing background.
            color = 0;
        }
        final ViewContainer state = this.state;
        // Listeners run only on a real change, so a configuration change that keeps the same color
        // notifies no one.
        if (state.backgroundColor != color) {
            state.backgroundColor = color;
            // Listeners are called from the last registered to the first.
            for (int i = state.listeners.size() - 1; i >= 0; --i) {
                ((ViewportListener)state.listeners.get(i)).onPageChanged(color);
            }
        }
    }
}
