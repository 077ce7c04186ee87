/*
 * Holds the views of fragment_game_detail under a CoordinatorLayout root: the back, download and
 * cancel buttons, the banner image and title, the size and status texts, and a progress bar. It
 * implements ViewBinding, so getRoot returns the top view. The two static methods are the way to
 * create it: inflate builds the tree and passes it to bind, which looks each child up by id.
 */
package com.zenritec.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.vibox.play.R;
import com.zenritec.app.utils.widgets.BootstrapButton;

/** View binding of fragment_game_detail (the phone game detail, GameDetail). */
public final class FragmentGameDetailBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final MaterialButton backButton;
    @NonNull public final ImageButton btnCancelDownload;
    @NonNull public final BootstrapButton downloadGame;
    @NonNull public final TextView gameSize;
    @NonNull public final ImageView imgBanner;
    @NonNull public final ProgressBar pbDownload;
    @NonNull public final TextView statusDownload;
    @NonNull public final TextView titleBanner;

    public FragmentGameDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton backButton,
            @NonNull ImageButton btnCancelDownload, @NonNull BootstrapButton downloadGame, @NonNull TextView gameSize,
            @NonNull ImageView imgBanner, @NonNull ProgressBar pbDownload, @NonNull TextView statusDownload,
            @NonNull TextView titleBanner) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.btnCancelDownload = btnCancelDownload;
        this.downloadGame = downloadGame;
        this.gameSize = gameSize;
        this.imgBanner = imgBanner;
        this.pbDownload = pbDownload;
        this.statusDownload = statusDownload;
        this.titleBanner = titleBanner;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only lends its layout params; adding to the
        // parent happens in the next step when asked for.
        View root = inflater.inflate(R.layout.fragment_game_detail, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameDetailBinding bind(@NonNull View view) {
        // Arguments follow the constructor's order. The root cast fails unless the layout's root
        // is a CoordinatorLayout, and a view of another class under one of these ids fails as the
        // binding is built.
        return new FragmentGameDetailBinding((CoordinatorLayout) view, view.findViewById(R.id.backButton),
                view.findViewById(R.id.btn_cancel_download), view.findViewById(R.id.download_game),
                view.findViewById(R.id.game_size), view.findViewById(R.id.imgBanner), view.findViewById(R.id.pb_download),
                view.findViewById(R.id.status_download), view.findViewById(R.id.titleBanner));
    }
}
