/*
 * Wraps the phone movie-player dialog's views: a FrameLayout root with a PlayerView and a spinner
 * frame. inflate builds the layout and passes its root to bind, which finds both children by id.
 */
package com.vibox.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.media3.ui.PlayerView;
import com.vibox.play.R;

/** View binding of dialog_player_movie (MoviePlayerFragment on phones). */
public final class DialogPlayerMovieBinding {
    private final FrameLayout rootView;
    public final PlayerView playerView;
    public final FrameLayout exoSpinner;

    private DialogPlayerMovieBinding(FrameLayout rootView, PlayerView playerView, FrameLayout exoSpinner) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.exoSpinner = exoSpinner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout unattached and adds it to parent only when attachToParent is true, so
     * parent may be null only when that flag is false.
     */
    public static DialogPlayerMovieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_player_movie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPlayerMovieBinding bind(View view) {
        return new DialogPlayerMovieBinding((FrameLayout) view, view.findViewById(R.id.playerView), view.findViewById(R.id.exo_spinner));
    }
}
