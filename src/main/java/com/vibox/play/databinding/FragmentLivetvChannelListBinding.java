/*
 * Wraps the views of the live TV channel-list layout: a LinearLayout root with the category and
 * channel RecyclerViews. bind checks the category list first, then the channel list, and throws
 * naming the first one missing, so a returned binding has both set.
 */
package com.vibox.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.vibox.play.R;

/** View binding of res/layout/fragment_livetv_channel_list.xml (the form the Android build generates). */
public final class FragmentLivetvChannelListBinding {
    private final LinearLayout rootView;
    public final RecyclerView categoryTvRv;
    public final RecyclerView channelTvRv;

    private FragmentLivetvChannelListBinding(LinearLayout rootView, RecyclerView categoryTvRv, RecyclerView channelTvRv) {
        this.rootView = rootView;
        this.categoryTvRv = categoryTvRv;
        this.channelTvRv = channelTvRv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached, adds the root to parent only when attachToParent is true, then binds
     * that root.
     */
    public static FragmentLivetvChannelListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_livetv_channel_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentLivetvChannelListBinding bind(View rootView) {
        int id = R.id.categoryTvRv;
        RecyclerView categoryTvRv = rootView.findViewById(id);
        if (categoryTvRv != null) {
            id = R.id.channelTvRv;
            RecyclerView channelTvRv = rootView.findViewById(id);
            if (channelTvRv != null) {
                return new FragmentLivetvChannelListBinding((LinearLayout) rootView, categoryTvRv, channelTvRv);
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's id, and the
        // message reports its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
