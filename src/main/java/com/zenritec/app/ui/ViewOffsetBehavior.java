package com.zenritec.app.ui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior that sets up an offset helper on the view it lays out.
 */
public abstract class ViewOffsetBehavior extends CoordinatorBehavior {

    public CharChunk offsetHelper;

    public int pendingOffset = 0;

    public ViewOffsetBehavior() {}

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // First let the child be laid out
        layoutChild(parent, child, layoutDirection);

        // The helper is created on the first layout and stays bound to that child.
        if (offsetHelper == null) {
            offsetHelper = new CharChunk(child, 5);
        }
        CharChunk helper = offsetHelper;
        View view = (View) helper.target;
        // Records the laid-out top and left, so that offsets apply relative to them.
        helper.primary = view.getTop();
        helper.secondary = view.getLeft();
        offsetHelper.update();

        // An offset set before the helper existed is applied once here and then cleared. Since 0
        // means none, an offset of 0 cannot be queued.
        if (pendingOffset != 0) {
            CharChunk pending = offsetHelper;
            if (pending.offset != pendingOffset) {
                pending.offset = pendingOffset;
                pending.update();
            }
            pendingOffset = 0;
        }

        return true;
    }

    /**
     * Get the current offset of the view.
     *
     * @return Current offset of the view, or 0 before the first layout.
     */
    public final int getOffset() {
        return offsetHelper != null ? offsetHelper.offset : 0;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Let the parent lay it out by default
        parent.onLayoutChild(child, layoutDirection);
    }

    public ViewOffsetBehavior(int mode) {}
}
