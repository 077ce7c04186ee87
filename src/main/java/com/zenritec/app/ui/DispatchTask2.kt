/*
 * Packages a deferred action as a Runnable: the four fields are fixed at construction, and run()
 * casts target and payload to the types that kind expects and then acts on them. Kind 0 moves a
 * RecyclerView when the focused item nears an edge. Kinds 1 and 2 deliver activity results to a
 * ComponentResultRegistry. Kinds 3, 4 and the default branch forward index to a handler or
 * listener. Kind 5 notifies listener holders, and kind 6 moves focus in a PlayerFragment's channel
 * list. A kind paired with the wrong target or payload type fails with ClassCastException when it
 * runs.
 */
package com.zenritec.app.ui

import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArraySet

/** Runs one of several deferred tasks, selected by [kind]. */
class DispatchTask2 : Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 6 takes the default branch, which
     * expects a SessionEventRelay target and a Pair payload.
     */
    @JvmField
    val kind: Int

    /**
     * Cast separately in each branch, so its runtime type must match the kind.
     */
    @JvmField
    val target: Any?

    @JvmField
    val index: Int

    @JvmField
    val payload: Any?

    constructor(target: Any?, index: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.index = index
        this.payload = payload
    }

    /**
     * Stores the same four fields as the first constructor; only the order of index and payload in
     * the argument list differs.
     */
    constructor(target: Any?, payload: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.index = index
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Here index is the focused adapter position; nothing happens if no holder comes
                // back for it or the holder has no item view.
                val recyclerView = target as RecyclerView
                val adapter = payload as CategoryAdapter
                val focusedPosition = index
                val holder = recyclerView.I(focusedPosition)
                if (holder != null) {
                    val itemView: View? = holder.itemView
                    if (itemView != null) {
                        val recyclerHeight = recyclerView.height
                        val itemHeight = itemView.height
                        val bottom = recyclerHeight - itemView.bottom
                        val top = itemView.top

                        // The threshold is four item heights. With a 100 px item in a 1000 px list
                        // and the item's bottom at 700, the gap below is 300, which is under 400,
                        // so o0 is called with +100 unless the item is the last one.
                        val threshold = itemHeight * 4.0

                        if (bottom < threshold && focusedPosition < adapter.items.size - 1) {
                            recyclerView.o0(0, itemHeight)
                        }

                        // This check does not depend on the bottom check, so an item close to both
                        // edges triggers both calls in turn.
                        if (top < threshold && focusedPosition > 0) {
                            recyclerView.o0(0, -itemHeight)
                        }
                    }
                }
            }
            1 -> {
                val receiver = target as ComponentResultRegistry
                val activityResult = (payload as ActivityResultCallbackHolder).result
                // index is the request code; a code with no key leaves every map untouched.
                val key = receiver.keyToRequest.get(index) as String?
                if (key != null) {
                    val registration = receiver.registrations.get(key) as CallbackRegistration?
                    val callback = registration?.callback
                    // With no callback registered, the result is parked in results and its pending
                    // entry is removed, so it can be read later instead of being dropped.
                    if (callback == null) {
                        receiver.pendingResults.remove(key)
                        receiver.results.put(key, activityResult)
                    } else {
                        // The callback fires only if the key was still in launchers; removing it
                        // there means each launch delivers at most once.
                        if (receiver.launchers.remove(key)) {
                            callback.onActivityResult(activityResult)
                        }
                    }
                }
            }
            2 -> {
                val receiver = target as ComponentResultRegistry
                val sendException = payload as IntentSender.SendIntentException
                // Wraps the send failure in an Intent under the androidx intent-sender action and
                // extra names, then hands it to dispatch with the request code and result code 0.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendException)
                receiver.dispatch(index, 0, intent)
            }
            3 -> {
                (target as ContextHolder).handler.deliver(index, payload)
            }
            4 -> {
                val dispatcher = target as SessionEventDispatcher
                val windowIndex = dispatcher.windowIndex
                val periodId = dispatcher.periodId
                (payload as SessionEventListener).onSessionEvent(windowIndex, periodId, index)
            }
            5 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed by
                // a listener during the loop do not disturb it.
                val holders = target as CopyOnWriteArraySet<*>
                val event = payload as ListenerEvent
                for (obj in holders) {
                    val listenerHolder = obj as ListenerHolder
                    if (!listenerHolder.released) {
                        val flag = index
                        // -1 means no flag to add; flagsChanged is still set and the event is
                        // still invoked for every holder that is not released.
                        if (flag != -1) {
                            listenerHolder.flags.add(flag)
                        }
                        listenerHolder.flagsChanged = true
                        event.invoke(listenerHolder.listener)
                    }
                }
            }
            6 -> {
                val fragment = target as PlayerFragment
                val channelListBinding = payload as ChannelListBinding
                // Acts only if the fragment still shows this same binding instance, no earlier
                // focus request succeeded and the skeleton channel is not loaded.
                if (fragment.binding === channelListBinding && !fragment.isChannelListPending) {
                    val skeleton = fragment.skeletonChannel
                    if (!skeleton.isLoaded()) {
                        val recyclerView = channelListBinding.channelTvRv as RecyclerView
                        val focusedPosition = index
                        val holder = recyclerView.I(focusedPosition)
                        if (holder != null) {
                            // The focus result is stored, so once a request succeeds, later runs
                            // of this task do nothing.
                            fragment.isChannelListPending = holder.itemView.requestFocus()
                        } else {
                            val channelList = channelListBinding.channelTvRv as RecyclerView
                            // When no holder is bound for the position yet, a FocusRunnable for
                            // the same binding and position is passed to runWhenReady.
                            ViewCallbacks.runWhenReady(
                                channelList,
                                FocusRunnable(channelList, fragment, channelListBinding, focusedPosition)
                            )
                        }
                    }
                }
            }
            else -> {
                // The Pair carries the window index first and the PeriodId second; index is passed
                // through as the third argument.
                val relay = target as SessionEventRelay
                val positionData = payload as Pair<*, *>
                relay.dispatcher.listener.onSessionEvent(
                    positionData.first as Int,
                    positionData.second as PeriodId,
                    index
                )
            }
        }
    }
}
