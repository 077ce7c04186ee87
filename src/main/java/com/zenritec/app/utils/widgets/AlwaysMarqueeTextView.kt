/*
 * Text view whose marquee keeps scrolling without real focus. It starts selected with unlimited
 * repeats, reports itself as focused at all times, and passes on only focus gains.
 */
package com.zenritec.app.utils.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenritec.app.ui.Marker7

@Marker7
class AlwaysMarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        isSelected = true
        // A limit of -1 makes the marquee repeat indefinitely.
        marqueeRepeatLimit = -1
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Focus loss is dropped, so the superclass never sees the view become unfocused and never
        // stops the marquee.
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // Same rule for window focus: only gains reach the superclass.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true)
        }
    }

    override fun isFocused(): Boolean {
        return true
    }
}
