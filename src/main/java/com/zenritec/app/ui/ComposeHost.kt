package com.zenritec.app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * androidx.activity.compose's ComponentActivity.setContent, taking the content as the compiled form of a
 * composable lambda, (Composer, Int) -> Unit.
 */
object ComposeHost {
    fun setContent(activity: ComponentActivity, content: Function2<Composer, Int, Unit>) {
        activity.setContent { content(currentComposer, 0) }
    }
}
