/*
 * Grid RecyclerView whose column count follows its measured width. The android columnWidth
 * attribute is read once at construction. Each onMeasure then sets the inner layout manager's span
 * count, and that manager pads left and right equally to center the columns.
 */
package com.zenritec.app.utils.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenritec.app.ui.Marker7

@Marker7
class AutofitRecyclerView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    inner class CenteredGridLayoutManager : GridLayoutManager {
        /**
         * Starts with one span until the first onMeasure sets the real count.
         */
        constructor() : super(context, 1)

        // Splits the width left over by the columns into equal gaps so the grid sits centered.
        override fun getPaddingLeft(): Int {
            val childSize: Int = minColumnWidth * spanCount
            // Falls back to the view's own padding when no column width is set or the columns
            // already fill the width.
            return if (minColumnWidth <= 0 || childSize >= measuredWidth) {
                super.getPaddingLeft()
            } else {
                // Example: width 1000, column 300, 3 spans gives childSize 900 and margin 1000/4 −
                // 900/4 = 25 on each side.
                val margin =
                    (measuredWidth.toFloat() / (spanCount.toFloat() + 1.0f)- childSize.toFloat() / (spanCount.toFloat() + 1.0f))
                Math.round(margin)
            }
        }

        override fun getPaddingRight(): Int {
            return getPaddingLeft()
        }

        override fun onLayoutChildren(recycler: Recycler, state: State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("TAG", "meet a IOOBE in RecyclerView")
            }
        }
    }

    // -1 marks "unset" and disables span recalculation and centering.
    var minColumnWidth : Int = -1;
    val centeredLayoutManager : CenteredGridLayoutManager;
    init {
        if (attrs != null) {
            val array : TypedArray = context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.columnWidth)
            )
            // Stays -1 when the attribute is absent.
            minColumnWidth = array.getDimensionPixelSize(0, -1)
            array.recycle()
        }
        centeredLayoutManager = CenteredGridLayoutManager()
        layoutManager = (centeredLayoutManager);
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (minColumnWidth > 0) {
            // Example: width 250 with column 300 gives 0 columns, which is clamped to 1.
            val spanCount : Int = Math.max(1, (measuredWidth / minColumnWidth));
            centeredLayoutManager.setSpanCount(spanCount);
        }
    }
}
