/*
 * Wraps the live TV screen's views: a LinearLayout root holding the display-mode toggle, the
 * category and channel lists, the search field and the pull-to-refresh layout. inflate creates the
 * layout and passes its root to bind. bind looks up every child by id and fails at once if one is
 * absent, so any binding it returns has all five views set.
 */
package com.vibox.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.vibox.play.R;

/** View binding of res/layout/fragment_livetv.xml (the form the Android build generates). */
public final class FragmentLivetvBinding {
    private final LinearLayout rootView;
    public final ImageButton btnToggleDisplayMode;
    public final RecyclerView categoryTvRv;
    public final RecyclerView channelTvRv;
    public final EditText searchEditText;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentLivetvBinding(LinearLayout rootView, ImageButton btnToggleDisplayMode, RecyclerView categoryTvRv,
            RecyclerView channelTvRv, EditText searchEditText, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.btnToggleDisplayMode = btnToggleDisplayMode;
        this.categoryTvRv = categoryTvRv;
        this.channelTvRv = channelTvRv;
        this.searchEditText = searchEditText;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated unattached and added by hand only when attachToParent is true, so
     * parent may be null only when that flag is false.
     */
    public static FragmentLivetvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_livetv, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentLivetvBinding bind(View rootView) {
        // id always holds the last id looked up, so when a lookup returns null the thrown message
        // names the first missing view. For example, a layout without categoryTvRv fails on that
        // view even if later views are missing too.
        int id = R.id.btnToggleDisplayMode;
        ImageButton btnToggleDisplayMode = rootView.findViewById(id);
        if (btnToggleDisplayMode != null) {
            id = R.id.categoryTvRv;
            RecyclerView categoryTvRv = rootView.findViewById(id);
            if (categoryTvRv != null) {
                id = R.id.channelTvRv;
                RecyclerView channelTvRv = rootView.findViewById(id);
                if (channelTvRv != null) {
                    id = R.id.searchEditText;
                    EditText searchEditText = rootView.findViewById(id);
                    if (searchEditText != null) {
                        id = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
                        if (swipeRefreshLayout != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // throws ClassCastException here.
                            return new FragmentLivetvBinding((LinearLayout) rootView, btnToggleDisplayMode, categoryTvRv,
                                    channelTvRv, searchEditText, swipeRefreshLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
