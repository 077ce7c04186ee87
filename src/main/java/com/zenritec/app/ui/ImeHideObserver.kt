package com.zenritec.app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * When the activity is destroyed, lets the input method helper act on the manager's
 * served view if that view is no longer attached to a window.
 */
class ImeHideObserver(@JvmField val activity: BaseActivity) : LifecycleEventListener {
    override fun onLifecycleEvent(source: LifecycleSource, event: LifecycleEvent) {
        // Only destruction matters; every other lifecycle event is ignored.
        if (event != LifecycleEvent.ON_DESTROY) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val helper = inputMethodHelper.value
        // Without a lock object the helper cannot reach the manager's state, so nothing is done.
        val obj = helper.lockOf(imm) ?: return
        // The served view and the active flag are read under the same lock so they describe one
        // consistent state.
        val wasActive = synchronized(obj) {
            val view = helper.viewOf(imm) ?: return
            // These returns leave the whole method, skipping the call below.
            if (view.isAttachedToWindow) return
            helper.wasActive(imm)
        }
        if (wasActive) {
            // The result is unused; only the call itself matters.
            @Suppress("DEPRECATION")
            imm.isActive
        }
    }

    companion object {
        @JvmField
        val inputMethodHelper: Lazy<InputMethodHelper> = lazy(ComputeSupplier(opCode = 20))
    }
}
