/*
 * Paints nothing and reports the default packed intrinsic size.
 */
package com.zenritec.app.ui

    object DefaultTickerPolicy : BasePainter() {
        override val intrinsicSize: Long
            get() = PackedSize.DEFAULT
        override fun DrawScope2.onDraw() {
        }
    }
