/*
 * View whose getWindowSystemUiVisibility always returns 0, whatever flags the window actually
 * carries.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.view.View;

public final class NoSystemUiView extends View {
    @Override
    public int getWindowSystemUiVisibility() {
        return 0;
    }

    public NoSystemUiView(Context context) {
        super(context);
    }
}
