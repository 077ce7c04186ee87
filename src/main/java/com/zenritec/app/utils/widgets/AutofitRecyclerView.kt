package com.zenritec.app.utils.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h
import com.zenritec.app.ui.Marker7
import com.zenritec.app.ui.RecyclerState

@Marker7
class AutofitRecyclerView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    inner class CenteredGridLayoutManager : GridLayoutManager {
        /**
         * Starts with one span until onMeasure sets a count from the width.
         */
        constructor() : super(1)

        // Splits the width left over by the columns into equal gaps so the grid sits centered.
        override fun J(): Int {
            val childSize: Int = minColumnWidth * F
            return if (childSize >= measuredWidth) {
                super.J()
            } else {
                // With measuredWidth 1000, childSize 700 and F 3, each gap is 1000/4 - 700/4 = 75.
                val margin =
                    (measuredWidth.toFloat() / (F.toFloat() + 1.0f)- childSize.toFloat() / (F.toFloat() + 1.0f))
                Math.round(margin)
            }
        }

        /**
         * Uses the same value as J.
         */
        override fun K(): Int {
            return J()
        }

        override fun n0(recycler: h, state: RecyclerState) {
            // An IndexOutOfBoundsException from the layout pass is logged and not rethrown.
            try {
                super.n0(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("TAG", "meet a IOOBE in RecyclerView")
            }
        }
    }

    // Stays -1 when no columnWidth is given, and onMeasure then leaves the span count alone.
    var minColumnWidth : Int = -1;
    val centeredLayoutManager : CenteredGridLayoutManager;
    init {
        if (attrs != null) {
            val array : TypedArray = context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.columnWidth)
            )
            minColumnWidth = array.getDimensionPixelSize(0, -1)
            array.recycle()
        }
        centeredLayoutManager = CenteredGridLayoutManager()
        layoutManager = (centeredLayoutManager);
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (minColumnWidth > 0) {
            // At least one span even when the width is below one column; 1000 / 300 gives 3.
            val spanCount : Int = Math.max(1, (measuredWidth / minColumnWidth));
            centeredLayoutManager.K1(spanCount);
        }
    }
}
