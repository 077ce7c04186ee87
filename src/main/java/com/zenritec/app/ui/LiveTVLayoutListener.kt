/*
 * Watches layout changes and, only when the width changes, recomputes the channel grid's span
 * count through calculateGridColumns with 30 and the new width, applying it only when it differs.
 */
package com.zenritec.app.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment

/** Keeps the channel grid's column count fitted to the list's width when its size changes. */
class LiveTVLayoutListener(val fragment: LiveTVFragment, val recyclerView: RecyclerView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // A change in height alone returns here.
        if (right - left == oldRight - oldLeft) return
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val columns = calculateGridColumns(30, right - left)
        // The new span count is posted so it is applied after the current layout pass.
        if (manager.spanCount != columns) recyclerView.post { manager.spanCount = columns }
    }
}
