/*
 * Forwards invalidated table names, with the tracker's generation, to a remote service. While the
 * tracker's ready flag is set, nothing is forwarded.
 */
package com.zenritec.app.ui

import android.os.RemoteException
import android.util.Log

class TableInvalidationObserver(
    val tracker: SharedInvalidationState,
    tables: Array<String>
) : InvalidationObserver(tables) {

    override fun onInvalidated(tables: Set<String>) {
        // Returns at once while ready is true.
        if (tracker.ready.get()) {
            return
        }

        try {
            val service = tracker.job
            // A null job means there is nowhere to send, and the call does nothing.
            if (service != null) {
                val generation = tracker.generation
                service.broadcastInvalidation(tables.toTypedArray(), generation)
            }
        } catch (e: RemoteException) {
            // RemoteException is logged and swallowed, but other exceptions propagate to the
            // caller.
            Log.w("ROOM", "Cannot broadcast invalidation", e)
        }
    }
}
