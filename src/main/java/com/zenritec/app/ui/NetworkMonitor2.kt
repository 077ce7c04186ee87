/*
 * Shares one default-network callback among many observers, each a lambda mapped to the
 * NetworkRequest it needs. The first observer registers the callback; each new observer gets an
 * immediate Satisfied or Unsatisfied verdict, and later capability or blocked-status changes
 * recompute the verdict for every stored request. All state is guarded by lock, and onLost reports
 * Unsatisfied to every observer without checking requests.
 */
package com.zenritec.app.ui

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal object NetworkMonitor2 : ConnectivityManager.NetworkCallback() {
    private val lock = Any()
    private var capabilities: NetworkCapabilities? = null
    private var blocked = false
    private var capabilitiesKnown = false
    /**
     * Keyed by the lambda itself, so observing again with the same lambda replaces its request
     * instead of adding another entry.
     */
    private val callbacks = mutableMapOf<(ConstraintState) -> Unit, NetworkRequest>()

    fun observeConstraint(
        connManager: ConnectivityManager,
        networkRequest: NetworkRequest,
        onConstraintState: (ConstraintState) -> Unit
    ): CallbackAction {
        synchronized(lock) {
            // Registration happens only when the map goes from empty to non-empty, so one callback
            // serves all observers.
            val shouldRegister = callbacks.isEmpty()
            callbacks[onConstraintState] = networkRequest
            if (shouldRegister) {
                WorkManager5.get()
                connManager.registerDefaultNetworkCallback(this)
            }
            WorkManager5.get()
            // Before any capability change has been cached, the active network's capabilities are
            // read directly; later calls reuse the cached value.
            val currentCapabilities = if (capabilitiesKnown) {
                capabilities
            } else {
                connManager.getNetworkCapabilities(connManager.activeNetwork).also {
                    capabilities = it
                    capabilitiesKnown = true
                }
            }
            onConstraintState(
                if (!blocked && networkRequest.canBeSatisfiedBy(currentCapabilities)) {
                    Satisfied
                } else {
                    Unsatisfied(7)
                }
            )
        }
        return CallbackAction(10, onConstraintState, connManager)
    }

    private fun notifyConstraints() {
        // Verdicts are collected under the lock and delivered after it is released, so observers
        // run without holding it.
        val toNotify = mutableListOf<Pair<(ConstraintState) -> Unit, ConstraintState>>()

        synchronized(lock) {
            callbacks.forEach { (key, value) ->
                val state =
                    if (!blocked && value.canBeSatisfiedBy(capabilities)) {
                        Satisfied
                    } else {
                        Unsatisfied(7)
                    }

                toNotify.add(key to state)
            }
        }

        toNotify.forEach { (callback, state) ->
            callback(state)
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        WorkManager5.get()
        synchronized(lock) {
            // An unchanged blocked flag returns early and notifies nobody.
            if (this.blocked == blocked) return
            this.blocked = blocked
        }
        notifyConstraints()
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        WorkManager5.get()
        synchronized(lock) {
            this.capabilities = networkCapabilities
        }
        notifyConstraints()
    }

    override fun onLost(network: Network) {
        WorkManager5.get()
        synchronized(lock) {
            // Here observers are called while the lock is held, and capabilitiesKnown stays true,
            // so the next observer is checked against null capabilities.
            capabilities = null
            callbacks.keys.forEach { callback ->
                callback(Unsatisfied(7))
            }
        }
    }
}
