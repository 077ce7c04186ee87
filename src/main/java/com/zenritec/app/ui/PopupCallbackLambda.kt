/*
 * Routes three popup callbacks through one function, chosen by caseIndex. Case 0 passes the parent
 * coordinates to the popup. Case 1 stores the new content size and then repositions the popup. Any
 * other index runs the given block on the popup view's handler thread.
 */
package com.zenritec.app.ui

import android.os.Looper
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class PopupCallbackLambda(
    val popup: PopupHostView,
    val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(nullableArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The !! throws when the coordinates have no parent, so the popup is not updated.
                val nonNullPeer = (nullableArg as LayoutCoords).parentCoords()!!
                popup.updateParentCoords(nonNullPeer)
                return Unit
            }
            1 -> {
                val currentSize = PackedSize.box((nullableArg as PackedSize).packed)
                val view = popup
                // The size is stored before updatePosition so that the new position is computed
                // from the new size.
                view.setPopupContentSize_fhxjrPA(currentSize)
                view.updatePosition()
                return Unit
            }
            else -> {
                val content = nullableArg as () -> Any?
                val view = popup
                val currentVSyncHandler = view.handler
                // Runs the block at once when the caller is on the handler's looper and posts it
                // otherwise. With no handler the post is skipped, but a thread without a looper
                // also compares null with null and runs the block directly.
                if ((currentVSyncHandler?.looper) == Looper.myLooper()) {
                    content()
                } else {
                    val handler = view.handler
                    handler?.post(DeferredInvoke(7, content))
                }
                return Unit
            }
        }
    }
}
