/*
 * Work constraint controller that reports network availability as a flow of booleans, driven by
 * ConnectivityManager callbacks instead of polling. The polling check throws for any work that
 * requests a network, so such work must be observed through track.
 */
package com.zenritec.app.ui

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkConnectivityController(
    val connManager: ConnectivityManager,
    val delayMillis: Long = 1000
) : WorkConstraintController {

    /**
     * A work spec counts as network-constrained whenever it carries a NetworkRequest.
     */
    override fun hasConstraint(workSpec: WorkSpecRecord) =
        workSpec.constraints.requiredNetworkRequest != null

    override fun isCurrentlyConstrained(workSpec: WorkSpecRecord) =
        if (hasConstraint(workSpec))
            /**
             * Throws IllegalStateException for constrained specs. Unconstrained specs report
             * false.
             */
            error("isCurrentlyConstrained() must never be called on" +
                    "NetworkRequestConstraintController. isCurrentlyConstrained() is called " +
                    "only on older platforms where NetworkRequest isn't supported")
        else false

    override fun track(constraints: WorkConstraints): Flow<Boolean> =
        callbackFlow {
            // Sends whether a network matching the requested constraints is available and keeps
            // sending updates until collection stops.
            val networks = mutableSetOf<Network>()
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Every available network is tracked, so losing one still reports true while
                    // another remains.
                    networks += network
                    trySend(true)
                }

                override fun onLost(network: Network) {
                    networks -= network
                    trySend(networks.isNotEmpty())
                }
            }
            val request = constraints.requiredNetworkRequest
            // Without a request, the callback follows the system default network instead.
            if (request != null) connManager.registerNetworkCallback(request, callback)
            else connManager.registerDefaultNetworkCallback(callback)
            // Keeps the flow open until the collector stops, then unregisters the callback.
            awaitClose { connManager.unregisterNetworkCallback(callback) }
        }
}
