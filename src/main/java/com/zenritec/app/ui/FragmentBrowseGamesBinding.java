/*
 * Holds the three child views of fragment_browse_games together with its ConstraintLayout root,
 * and implements ViewBinding so getRoot gives the tree's top view. inflate builds the tree and
 * delegates to bind, which finds each child by id.
 */
package com.zenritec.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.vibox.play.R;

/** View binding of fragment_browse_games (BrowseGames: the phone platform grid). */
public final class FragmentBrowseGamesBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialButton backButton;
    @NonNull public final RecyclerView gamePlatformRv;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentBrowseGamesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton backButton,
            @NonNull RecyclerView gamePlatformRv, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.gamePlatformRv = gamePlatformRv;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrowseGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent, when given, only supplies layout params;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_browse_games, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must not be null, as addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrowseGamesBinding bind(@NonNull View view) {
        // The cast fails unless the layout's root is a ConstraintLayout, and each looked-up view
        // must be of its parameter's class.
        return new FragmentBrowseGamesBinding((ConstraintLayout) view, view.findViewById(R.id.backButton),
                view.findViewById(R.id.game_platform_rv), view.findViewById(R.id.swipeRefreshLayout));
    }
}
