/*
 * Functional interface that transforms a FloatArray of points for a given View, so a lambda can
 * implement it.
 */
package com.zenritec.app.ui

import android.view.View

fun interface ViewPointMapper {
    fun transformPoints(view: View, points: FloatArray)
}
