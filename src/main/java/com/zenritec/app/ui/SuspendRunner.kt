package com.zenritec.app.ui

class SuspendRunner : TaskQueue {
    @JvmField
    val pending = ListState<QueuedTask>(arrayOfNulls(16))

    override suspend fun runAll(context: RunContext) {
        // Runs over the tasks and count captured before the first task starts.
        val tasks = pending.content
        val size = pending.size
        // Tasks added during the run are not run in this call.
        for (i in 0 until size) {
            val task = tasks[i] as QueuedTask
            TaskRunner.runTask(task, ArgumentBlock(context, 5))
        }
    }
}
