/*
 * Resolves a font resource id to a Typeface through ResourcesCompat, taking the id before the
 * context.
 */
package com.zenritec.app.ui

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource (ResourcesCompat). */
object FontLoader {
    fun getFont(id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)
}
