/*
 * Makes threads named with a prefix chosen by the daemon flag plus a per-factory counter from 1,
 * such as "WM.task-1", "WM.task-2".
 */
package com.zenritec.app.ui

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(private val daemon: Boolean) : ThreadFactory {
    private val threadCount = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val prefix = if (daemon) "WM.task-" else "androidx.work-"
        return Thread(runnable, "$prefix${threadCount.incrementAndGet()}")
    }
}
