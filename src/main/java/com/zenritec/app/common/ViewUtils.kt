package com.zenritec.app.common

import android.content.Context
import com.zenritec.app.ui.ViewFinder

/** Hands the stored user to a screen that fills its views with it (as ViewFinder.register). */
object ViewUtils {
    @JvmStatic
    fun register(context: Context, fill: (Any?) -> Any?) = ViewFinder.register(context, fill)
}
