/*
 * Streams connectivity state for a network constraint into a producer channel, with one
 * DispatchLambda receiving every report. A teardown function is chosen by API level and runs once
 * the channel closes.
 */
package com.zenritec.app.ui

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class NetworkStatusFlow(
    val constraints: bz1,
    val controller: NetworkConnectivityController,
) {

    suspend fun ProducerScope<Any?>.collectNetworkStatus() {
        val connManager: ConnectivityManager = controller.connManager
        // When there is no request the channel is closed at once, before any job or callback
        // starts.
        val request: NetworkRequest = constraints.networkRequest() ?: run {
            channel.close()
            return
        }
        val job: Job = launch(block = SuspendTask(controller, this, null, 28) as suspend CoroutineScope.() -> Unit)
        val az = DispatchLambda(15, job, this)
        val function: () -> Unit
        // From API 30 onward NetworkMonitor2 supplies the teardown. Below API 30 a
        // NetworkChangeCallback is registered directly.
        if (Build.VERSION.SDK_INT >= 30) {
            function = NetworkMonitor2.observeConstraint(connManager, request, az)
        } else {
            val s = NetworkChangeCallback(az)
            val ref = Ref.BooleanRef()
            try {
                LogTags.instance()
                LogTags2.value
                connManager.registerNetworkCallback(request, s)
                // ref stays false if registration throws, and LambdaDispatcher2 receives it.
                ref.element = true
            } catch (e1: RuntimeException) {
                // Only a callback limit is reported as a state; anything else is rethrown.
                if (!e1.javaClass.name.contains("TooManyRequestsException")) {
                    throw e1
                }
                LogTags.instance()
                LogTags2.value
                az.invoke(ConstraintStateTooMany(7))
            }
            function = LambdaDispatcher2(ref, connManager, s, 6)
        }
        // awaitClose suspends until the channel is closed or cancelled, then runs the wrapped
        // teardown.
        awaitClose(CloseCallback(4, function))
    }
}
