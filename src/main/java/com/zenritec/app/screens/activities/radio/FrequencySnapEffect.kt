/*
 * Suspends while its receiver runs e with newFreq, returning when that call completes.
 */
package com.zenritec.app.screens.activities.radio

import com.zenritec.app.a.fs

/** Coroutine body used by VintageRadioScreen to move the frequency animation to [newFreq]. */
private suspend fun fs.snapToFrequency(newFreq: Float) {
    e(newFreq)
}
