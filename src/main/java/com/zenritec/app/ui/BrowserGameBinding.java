/*
 * Binds the game catalogue layout, which has only its root view, so the binding exposes just
 * getRoot. inflate inflates the layout detached, attaches it on request, and passes it to bind,
 * which casts it.
 */
package com.zenritec.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.vibox.play.R;

/** View binding of activity_browser_game (BrowserGameActivity: the nav host of the phone game catalogue). */
public final class BrowserGameBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    public BrowserGameBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // bind needs for its cast.
        View root = inflater.inflate(R.layout.activity_browser_game, parent, false);
        // A null parent with attachToParent true throws NullPointerException here; the Kotlin
        // bindings skip the add instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowserGameBinding bind(@NonNull View view) {
        return new BrowserGameBinding((ConstraintLayout) view);
    }
}
