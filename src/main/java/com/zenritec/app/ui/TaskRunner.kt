/*
 * A SuspendingFetcher that also runs a block against a Task and suspends to await a Boolean
 * result.
 */
package com.zenritec.app.ui

interface TaskRunner : SuspendingFetcher {

    suspend fun runTask(task: Task, block: suspend Task.() -> Unit): Any

    suspend fun awaitResult(): Boolean
}
