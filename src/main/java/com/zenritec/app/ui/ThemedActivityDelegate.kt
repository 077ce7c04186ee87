/*
 * Applies the post-splash theme to the activity's theme, then listens for children being added to
 * or removed from the decor view through a listener built in init.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup

class ThemedActivityDelegate(
    activity: Activity,
) : ProxyHolder(activity) {
    val listener: AdapterCommitBuilder

    override fun applySplashTheme() {
        val activity = target as Activity
        val theme = activity.getTheme()
        applyPostSplashTheme(theme, TypedValue())
        (activity.getWindow().getDecorView() as ViewGroup).setOnHierarchyChangeListener(
            listener,
        )
    }

    init {
        listener = AdapterCommitBuilder(this, activity)
    }
}
