/*
 * Places a popup next to an anchor rectangle and returns the position packed into a Long, with x
 * in the high 32 bits and y in the low 32. The popup size and the window size arrive packed the
 * same way, width high and height low. Each mode picks a side and flips to the opposite side when
 * the popup would leave the window. Start and End follow the layout direction.
 */
package com.zenritec.app.ui

class OffsetAlignment(
    val mode: Alignment2,
    val offset: Int,
) : Placement {

    /**
     * Here left carries the window size and top carries the popup size. Any mode without its own
     * branch uses the above-centered placement.
     */
    override fun place(layers: IntRect, left: Long, lr: LayoutDirection, top: Long): Long =
        when (mode) {
            Alignment2.Left -> placeStart(layers, top)
            Alignment2.Right -> placeEnd(layers, top, left)
            Alignment2.Above -> placeCentered(layers, top, left)
            Alignment2.Below -> {
                // centered below the anchor, moved above it when it would leave the window
                val popupWidth = (top shr 32).toInt()
                var x = (layers.width - popupWidth) / 2 + layers.left
                if (x < 0) {
                    x = layers.left
                } else if (x + popupWidth > (left shr 32).toInt()) {
                    x = layers.right - popupWidth
                }
                val y = layers.bottom + offset
                val popupHeight = (top and 0xffffffffL).toInt()
                (x.toLong() shl 32) or
                    ((if (y + popupHeight > (left and 0xffffffffL).toInt()) layers.top - popupHeight - offset else y).toLong() and 0xffffffffL)
            }
            Alignment2.Start -> if (lr == LayoutDirection.Ltr) placeStart(layers, top) else placeEnd(layers, top, left)
            Alignment2.End -> if (lr == LayoutDirection.Ltr) placeEnd(layers, top, left) else placeStart(layers, top)
            else -> placeCentered(layers, top, left)
        }

    fun placeCentered(layers: IntRect, layerLayout: Long, outerLayout: Long): Long {
        val popupWidth = (layerLayout shr 32).toInt()
        var x = (layers.width - popupWidth) / 2 + layers.left
        if (x < 0) {
            x = layers.left
        } else if (x + popupWidth > (outerLayout shr 32).toInt()) {
            x = layers.right - popupWidth
        }
        // With anchor (100,200)-(300,240), a popup of 80x40 and offset 8: x = (200-80)/2+100 = 160
        // and y = 200-40-8 = 152. A negative y moves the popup below the anchor to 240+8 = 248.
        val y = layers.top - (layerLayout and 0xffffffffL).toInt() - offset
        // Masking y to its low 32 bits stops a negative y from filling the x half with sign bits.
        return (x.toLong() shl 32) or
            ((if (y < 0) layers.bottom + offset else y).toLong() and 0xffffffffL)
    }

    fun placeStart(layers: IntRect, outerLayout: Long): Long {
        // Places the popup to the left of the anchor by its width plus the offset, and flips it to
        // the anchor's right when that would be negative. y centres the popup on the anchor's
        // vertical middle.
        val x = layers.left - ((outerLayout shr 32).toInt() + offset)
        return ((if (x < 0) layers.right + offset else x).toLong() shl 32) or
            (((layers.top + layers.bottom - (outerLayout and 0xffffffffL).toInt()) / 2).toLong() and 0xffffffffL)
    }

    fun placeEnd(layers: IntRect, outerLayout: Long, layerLayout: Long): Long {
        val x = layers.right + offset
        val popupWidth = (outerLayout shr 32).toInt()
        return ((if (x + popupWidth > (layerLayout shr 32).toInt()) layers.left - (popupWidth + offset) else x).toLong() shl 32) or
            (((layers.top + layers.bottom - (outerLayout and 0xffffffffL).toInt()) / 2).toLong() and 0xffffffffL)
    }
}
