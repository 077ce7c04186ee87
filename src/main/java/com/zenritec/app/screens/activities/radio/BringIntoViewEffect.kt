/*
 * Suspending extension whose only step awaits a(null) on its receiver.
 */
package com.zenritec.app.screens.activities.radio

import com.zenritec.app.a.ft0

/** Coroutine body used by TvMechanicalPresetsList to bring an item into view. */
private suspend fun ft0.bringIntoViewEffect() {
    a(null)
}
