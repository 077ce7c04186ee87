/*
 * Ties a broadcast receiver to BaseRegistrar's start and stop: onStart registers it with the
 * subclass's filter, and onStop unregisters it.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

abstract class BroadcastRegistrar(context: Context, taskExecutor: TaskExecutor) : BaseRegistrar(context, taskExecutor) {

    abstract fun onReceive(intent: Intent?)
    abstract fun createIntentFilter(): IntentFilter
    /**
     * The same instance is used for registering and unregistering.
     */
    val receiver = ReceiverCallback(this, 2)

    final override fun onStart() {
        val logger = LogTags.get()
        val tag = LogConstants.tag
        this.context.registerReceiver(this.receiver, this.createIntentFilter())
    }
    /**
     * Android throws if the receiver is not registered, so onStop must follow onStart.
     */
    final override fun onStop() {
        val logger = LogTags.get()
        val tag = LogConstants.tag
        this.context.unregisterReceiver(this.receiver)
    }
}
