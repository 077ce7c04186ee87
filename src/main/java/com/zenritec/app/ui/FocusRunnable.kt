package com.zenritec.app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Kind 0 posts a list comparison to the holder's executor. Kind 1 tries to restore focus to the
 * item at index in a row.
 */
class FocusRunnable private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val index: Int
) : Runnable {

    constructor(view: View, presenter: RowPresenter, row: ChannelRow, index: Int) :
        this(1, view, presenter, row, index)

    /**
     * This constructor places the holder in the third slot, after both lists.
     */
    constructor(holder: ExecutorHolder, oldItems: List<*>, newItems: List<*>, index: Int) :
        this(0, oldItems, newItems, holder, index)

    override fun run() {
        when (kind) {
            0 -> {
                val result = ComposeLambdaFactory.create(ListCompareCallback(this))
                (third as ExecutorHolder).executor.execute(ExecuteTask(4, this@FocusRunnable, result))
                return
            }

            else -> {
                val presenter = second as RowPresenter
                val row = third as ChannelRow
                // Focus is restored only while this row is still current, only once, and never on
                // a skeleton placeholder.
                if (presenter.currentRow === row && !presenter.focusRestored) {
                    if (!presenter.skeletonChannel.isSkeleton()) {
                        val holder = (row.recyclerView as RecyclerView).I(index)
                        var focused = false
                        if (holder != null) {
                            val itemView = holder.itemView
                            if (itemView != null && itemView.requestFocus()) {
                                focused = true
                            }
                        }
                        // The flag stays false when there is no holder or requestFocus fails, so a
                        // later run can try again.
                        presenter.focusRestored = focused
                    }
                }
                return
            }
        }
    }
}
