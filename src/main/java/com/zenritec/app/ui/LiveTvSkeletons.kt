package com.zenritec.app.ui

import androidx.recyclerview.widget.RecyclerView
import com.zenritec.app.common.Skeleton
import com.zenritec.app.common.applySkeleton

/** The skeleton handle of the in-player channel list. */
typealias ShimmerDrawable = Skeleton

/** Shows itemCount placeholder rows of layoutRes in this list and returns their handle. */
fun RecyclerView.showSkeleton(layoutRes: Int, itemCount: Int): Skeleton = applySkeleton(layoutRes, itemCount).also { it.show() }
