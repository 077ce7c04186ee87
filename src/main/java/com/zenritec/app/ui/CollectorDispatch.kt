/*
 * Routes each value a flow emits to one of eleven behaviours, chosen by the integer kind fixed at
 * construction, all acting on the single untyped target. The target's real type depends on the
 * kind, so a mismatched pair is only caught by a ClassCastException at the first emission. Two
 * kinds drive settings fragments and the home activity's loading dialog; the others forward values
 * to channels, a shared flow, state holders or a paging source.
 */
package com.zenritec.app.ui

import android.os.Build
import android.view.View

import com.zenritec.app.screens.activities.PlayerTVActivity
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import com.zenritec.app.screens.activities.home.ui.setting.SettingFragment

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

// One collector type shared by several flows; [kind] selects what an emitted value does with [target].
class CollectorDispatch(val target: Any?, val kind: Int) : FlowCollector<Any?> {

    /**
     * Kind 3 forwards every value unchanged, and send suspends the emitter while the channel
     * cannot accept it.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 3)

    /**
     * Used by kind 7; catching ClosedSendChannelException keeps a closed receiver from failing the
     * collecting flow.
     */
    private suspend fun sendEvent(event: PendingEvent) {
        try {
            (target as EventProducer).send(event)
        } catch (e: ClosedSendChannelException) {
            // the receiving side is closed; the event is dropped
        }
    }

    /**
     * Recording runs only after the shared-flow emit returns, so a value whose emit throws or is
     * cancelled is never recorded.
     */
    private suspend fun emitIndexed(value: IndexedValue<*>) {
        (target as SharedEventSource).sharedFlow.emit(value)
        (target as SharedEventSource).recorder.record(value)
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as AccountSettingFragment
                // True means loading finished. Dismissing uses a hard cast and throws if the host
                // is not a HomeActivity, while showing is simply skipped in that case.
                if (value as Boolean) {
                    runOnFragment(fragment, FragmentAction(fragment, 2))
                    (fragment.requireActivity() as HomeActivity).getLoadingDialog().dismiss()
                } else {
                    (fragment.requireActivity() as? HomeActivity)?.getLoadingDialog()?.showDialog()
                }
            }
            1 -> {
                val request = target as ViewRequest
                // Below API 34, kind 1 ignores every value.
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34Calls.apply(request.host(), request.view as View)
                }
            }
            2 -> emitIndexed(value as IndexedValue<*>)
            3 -> (target as SendChannel<Any?>).send(value)
            4 -> {
                val observer = target as PagingSourceObserver
                // An already invalid source ends the collection by throwing; otherwise a pending
                // flag triggers invalidate on each emission.
                if (observer.pagingSource.invalid) {
                    throw CancellationException("PagingSource is invalid")
                }
                if (observer.invalidatePending.get()) {
                    observer.pagingSource.invalidate()
                }
            }
            5 -> (target as StateHolder).state.value = value as DisplayState
            6 -> (target as ProgressHolder).progress.update((value as Number).toFloat())
            7 -> sendEvent(value as PendingEvent)
            // trySend never suspends and its result is ignored, so a full or closed channel
            // silently drops the signal.
            8 -> (target as Channel<Unit>).trySend(value as Unit)
            // A false value does nothing; only true requests exit.
            9 -> if (value as Boolean) {
                (target as PlayerTVActivity).onExitRequested()
            }
            else -> {
                // Every kind outside 0 to 9, negatives included, lands here and mirrors kind 0 but
                // calls onLoadingFinished.
                val fragment = target as SettingFragment
                if (value as Boolean) {
                    fragment.onLoadingFinished()
                    (fragment.requireActivity() as HomeActivity).getLoadingDialog().dismiss()
                } else {
                    (fragment.requireActivity() as? HomeActivity)?.getLoadingDialog()?.showDialog()
                }
            }
        }
    }
}
