/*
 * Holds the views of the TV search dialog layout. Unlike the other bindings it has no inflate or
 * bind: the caller finds the views and passes them all to the public constructor, which stores
 * them as given without checks.
 */
package com.vibox.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of res/layout/fragment_searchtv.xml, in the form SearchTvDialogFragment builds it. */
public final class FragmentSearchtvBinding {
    private final CoordinatorLayout rootView;
    public final MaterialButton backButton;
    public final LinearLayout contentContainer;
    public final LinearLayout emptyContainer;
    public final CoordinatorLayout mainLayout;
    public final LinearLayout searchContainer;
    public final TextInputEditText searchEditText;
    public final RecyclerView recyclerView;

    /**
     * The root is kept private and exposed through getRoot. mainLayout, of the same type, is a
     * separate public field that the caller fills on its own.
     */
    public FragmentSearchtvBinding(CoordinatorLayout rootView, MaterialButton backButton, LinearLayout contentContainer,
            LinearLayout emptyContainer, CoordinatorLayout mainLayout, LinearLayout searchContainer,
            TextInputEditText searchEditText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.mainLayout = mainLayout;
        this.searchContainer = searchContainer;
        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
