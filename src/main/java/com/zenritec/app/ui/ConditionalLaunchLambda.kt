/*
 * Callback that, given a work state, sends the fixed target request on the event channel from a
 * new coroutine in scope.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConditionalLaunchLambda(
        val scope: CoroutineScope,
        layout: MutableState<Boolean>,
        val event: EventChannel<RequestQueue.Request?>,
        val target: RequestQueue.Request
) : Function1<WorkStateQuery, Unit> {
    val layout: State<Boolean> = layout

    override fun invoke(
            state: WorkStateQuery
    ) {

        // Sends only when the state is not dismissed and the layout flag currently reads true;
        // otherwise nothing happens.
        if (!state.isDismissed && layout.value) {
            val request: RequestQueue.Request = target
            val channel: EventChannel<RequestQueue.Request?> = event
            scope.launch { channel.send(request) }
        }
    }
}
