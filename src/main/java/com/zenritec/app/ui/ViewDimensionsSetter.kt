/*
 * Turns edge coordinates into position and size with zero scroll: left 10 and right 50 give width
 * 40.
 */
package com.zenritec.app.ui

import android.view.ViewStructure

class ViewDimensionsSetter(private val structure: ViewStructure) : (Int, Int, Int, Int) -> Unit {

    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }

}
