/*
 * Starts unique work for a single request, and both methods cast this instance to
 * DefaultWorkManager, which throws for any other subclass.
 */
package com.zenritec.app.ui

abstract class WorkManagerOperations {
    abstract fun getWorkInfo(name: String?): FontCacheLock

    fun beginUniqueWork(
        uniqueWorkName: String,
        request: OneTimeWorkRequest,
    ): UniqueWorkContinuation {
        // beginUniqueWork always uses APPEND_OR_REPLACE and returns a continuation that is not yet
        // enqueued.
        val existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE
        val list = listOf(request)
        val manager = this as DefaultWorkManager
        if (list.isEmpty()) {
            throw IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.")
        }
        return UniqueWorkContinuation(manager, uniqueWorkName, existingWorkPolicy, list, 0)
    }

    /**
     * Unlike beginUniqueWork, this takes the policy from the caller and enqueues at once.
     */
    fun enqueueUnique(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
        val list = listOf(request)
        val manager = this as DefaultWorkManager
        UniqueWorkContinuation(manager, uniqueWorkName, existingWorkPolicy, list, 0).enqueue()
    }

    companion object WorkManagerProvider
}
