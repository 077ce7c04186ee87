package com.zenritec.app.ui

import androidx.work.WorkInfo

/**
 * The list orderings the screens sort with, chosen by [kind]. Kind 14: download work by state, running
 * first, then queued, blocked, finished, failed and cancelled.
 */
class ListComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        14 -> rank(a as WorkInfo).compareTo(rank(b as WorkInfo))
        else -> throw IllegalArgumentException("no ordering of kind $kind")
    }

    private fun rank(info: WorkInfo): Int = when (info.state) {
        WorkInfo.State.RUNNING -> 0
        WorkInfo.State.ENQUEUED -> 1
        WorkInfo.State.BLOCKED -> 2
        WorkInfo.State.SUCCEEDED -> 3
        WorkInfo.State.FAILED -> 4
        WorkInfo.State.CANCELLED -> 5
    }
}
