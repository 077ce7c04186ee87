/*
 * Holds shared state for one named invalidation connection: the tracker, an optional service and
 * id, the database's coroutine scope and a flag that starts as stopped.
 */
package com.zenritec.app.ui

import android.content.Context

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedInvalidationState(context: Context, val name: String, val invalidationTracker: InvalidationTracker) {
    var id: Int = 0
    var service: InvalidationService? = null
    val context: Context = context.applicationContext
    val coroutineScope: CoroutineScope = invalidationTracker.database.getCoroutineScope()
    val stopped = AtomicBoolean(true)
    /**
     * No replay and no buffer: emit suspends until every current subscriber takes the value.
     */
    val updates = MutableSharedFlow<Any>(0, 0, BufferOverflow.SUSPEND)
    val observer = TrackerObserver(this, invalidationTracker.tableNames)
    val callback = InvalidationCallback(this)
    val connection = ServiceConnectionHandler(this)
}
