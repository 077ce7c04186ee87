/*
 * Stand-in for the Skeleton library (com.faltenreich:skeletonlayout), which no registry here serves: the
 * shimmering placeholder rows a list shows while it loads. It draws no placeholder; the list shows as it is.
 * Only the members the app calls.
 */
package com.faltenreich.skeleton

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class Skeleton internal constructor(val recyclerView: RecyclerView) {
    var maskColor: Int = 0
    var shimmerColor: Int = 0
    var maskCornerRadius: Float = 0f

    private var shown = false

    fun showSkeleton() { shown = true }

    fun showOriginal() { shown = false }

    fun isSkeleton(): Boolean = shown
}

fun RecyclerView.applySkeleton(@LayoutRes listItemLayoutResId: Int, itemCount: Int = 3): Skeleton = Skeleton(this)
