/*
 * Holds one bottom bar entry: its title, description, icon, alpha and a mutable drawing rectangle.
 */
package com.zenritec.app.ui

import android.graphics.RectF
import android.graphics.drawable.Drawable

data class BottomBarItem(
    var title: String,
    val contentDescription: String,
    val icon: Drawable,
    var rect: RectF = RectF(),
    val alpha: Int
)
