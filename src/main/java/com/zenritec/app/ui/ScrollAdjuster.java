/*
 * A Runnable that checks how close the view for position sits to the RecyclerView's top and
 * bottom. When the view is within a margin, it calls rv.o0 with a vertical offset of one item
 * height: positive near the bottom, negative near the top. With a GridLayoutManager the margin is
 * 1.8 item heights, and the check runs only when force is set or position's row differs from
 * lastPosition's row. Otherwise the margin is 2.5 item heights and the check always runs.
 */
package com.zenritec.app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAdjuster implements Runnable {

    public final RecyclerView recyclerView;
    public final int position;
    public final int lastPosition;
    public final boolean force;
    public final ChannelAdapter adapter;

    public ScrollAdjuster(RecyclerView recyclerView, int position, int lastPosition, boolean force, ChannelAdapter adapter) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.lastPosition = lastPosition;
        this.force = force;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        RecyclerView rv = this.recyclerView;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        GridLayoutManager gridLayoutManager = null;
        if (layoutManager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) layoutManager;
        }
        int position = this.position;

        if (gridLayoutManager != null) {
            // Handle grid layout scrolling
            int spanCount = gridLayoutManager.F;
            // A span count below 1 would divide by zero in the row math below, so the method stops
            // here.
            if (spanCount < 1) return;

            // Rows come from integer division. For example, spanCount 4 and position 9 give row 2,
            // and lastPosition 7 gives row 1, so the check runs.
            int currentRow = position / spanCount;
            // A lastPosition of -1 maps to row -1, which differs from the row of any non-negative
            // position, so that case always proceeds.
            int lastRow = (this.lastPosition != -1) ? (this.lastPosition / spanCount) : -1;

            if (this.force || lastRow != currentRow) {
                RecyclerView.ViewHolder viewHolder = rv.I(position);
                View itemView = viewHolder != null ? viewHolder.itemView : null;

                // Nothing happens when rv.I yields no holder for position.
                if (itemView != null) {
                    int rvHeight = rv.getHeight();
                    int itemHeight = itemView.getHeight();
                    int bottomDist = rvHeight - itemView.getBottom();
                    int topDist = itemView.getTop();
                    float offsetFactor = itemHeight * 1.8f;

                    // With itemHeight 100 the margin is 180, so an item whose bottom is 150 px
                    // above the list's bottom gets the positive offset, unless it lies in the last
                    // row (position >= items.size() - spanCount). Both offsets can apply in one
                    // run.
                    if (bottomDist < offsetFactor && position < adapter.items.size() - spanCount) {
                        rv.o0(0, itemHeight);
                    }
                    if (topDist < offsetFactor && position >= spanCount) {
                        rv.o0(0, -itemHeight);
                    }
                }
            }
        } else {
            // Handle linear layout scrolling
            RecyclerView.ViewHolder viewHolder = rv.I(position);
            View itemView = viewHolder != null ? viewHolder.itemView : null;

            if (itemView != null) {
                int rvHeight = rv.getHeight();
                int itemHeight = itemView.getHeight();
                int bottomDist = rvHeight - itemView.getBottom();
                int topDist = itemView.getTop();
                float offsetFactor = itemHeight * 2.5f;

                // In the linear case, the last item (size - 1) never gets the positive offset and
                // position 0 never gets the negative one.
                if (bottomDist < offsetFactor && position < adapter.items.size() - 1) {
                    rv.o0(0, itemHeight);
                }
                if (topDist < offsetFactor && position > 0) {
                    rv.o0(0, -itemHeight);
                }
            }
        }
    }
}
