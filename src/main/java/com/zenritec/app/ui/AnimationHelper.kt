/*
 * Builds an AnimationController that binds a loading animation to the given activity.
 */
package com.zenritec.app.ui

import android.app.Activity

object AnimationHelper {
    @JvmStatic
    fun create(context: Activity, animation: LoadingAnimation): AnimationController =
        AnimationController(context, animation)
}
