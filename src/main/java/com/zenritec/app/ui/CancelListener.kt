/*
 * Acts on cancellation in one of two ways chosen by int: case 0 cancels a coroutine Job, and any
 * other value clears a selection holder's two ranges.
 */
package com.zenritec.app.ui

import android.os.CancellationSignal
import kotlinx.coroutines.Job

class CancelListener(val target: Any?, val int: Int) : CancellationSignal.OnCancelListener {

    override fun onCancel() {
        when (int) {
            // The cast throws if the target is not a Job.
            0 -> (target as Job).cancel()
            else -> {
                // Resets both highlight ranges of the text field state.
                val holder = target as SelectionHolder?
                if (holder != null) {
                    holder.state?.highlightRange?.value = PackedRange.Zero
                    holder.state?.previewRange?.value = PackedRange.Zero
                }
            }
        }
    }
}
