package com.zenritec.app.common

import android.view.GestureDetector
import android.view.MotionEvent
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment
import kotlin.math.abs

/**
 * Gestures on the live TV channel list (kind 1): a horizontal fling moves to the next (right to left) or
 * previous category.
 */
class GestureListener(val fragment: LiveTVFragment, val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return false
        val dx = e2.x - e1.x
        if (abs(dx) < 120 || abs(dx) < abs(e2.y - e1.y) || abs(velocityX) < 200) return false
        val adapter = fragment.CategoryTV_adapter
        val target = adapter.selectedPosition + if (dx < 0) 1 else -1
        if (target !in adapter.items.indices) return false
        com.zenritec.app.ui.ChannelTvItemListener(fragment, 0).invoke(adapter.items[target], target)
        fragment.binding?.categoryTvRv?.smoothScrollToPosition(target)
        return true
    }
}
