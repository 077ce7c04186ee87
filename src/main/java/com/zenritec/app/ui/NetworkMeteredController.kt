/*
 * Decides whether work that needs a metered network must wait. It checks the network type a work
 * spec requires, and tests each reported network state against connection, validation and
 * metering.
 */
package com.zenritec.app.ui

import android.os.Build

class NetworkMeteredController(tracker: ConstraintTracker) : BaseConstraintController<NetworkState>(tracker) {
    val reason: Int = 7

    companion object {
        init {
            Logger.tagWithPrefix("NetworkMeteredCtrlr")
        }
    }

    override fun stopReason(): Int {
        return reason
    }

    override fun hasConstraint(workSpec: WorkSpecRecord): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    /**
     * Returns true, meaning constrained, when the network is disconnected or unmetered. From API
     * 26 on, a connection that is not validated also counts as constrained.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        val capabilities = value
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get()
            return !capabilities.isConnected || capabilities.isUnmetered
        }
        return !capabilities.isConnected || !capabilities.isValidated || capabilities.isUnmetered
    }
}
