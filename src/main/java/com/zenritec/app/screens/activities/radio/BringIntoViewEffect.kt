/*
 * Suspending extension whose only step awaits a(null) on its receiver.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.foundation.relocation.BringIntoViewRequester

/** Coroutine body used by TvMechanicalPresetsList to bring an item into view. */
private suspend fun BringIntoViewRequester.bringIntoViewEffect() {
    bringIntoView(null)
}
