/*
 * Runs one load through SuspendWorker.safeApiCall and writes the outcome into three view-model
 * holders: the list goes to moviesState, a true flag to busyState, and the error text to
 * messageState. Mode 0 builds its LoadRequest with 1 as the first argument, and every other mode
 * uses 2.
 */
package com.zenritec.app.ui

import com.zenritec.app.models.SearchChannel

// Mode 0 publishes the loaded list as it is; any other mode flattens the channels of every SearchChannel.
class DataLoadLambda(
    private val viewModel: PlayerController2,
    private val query: String,
    private val mode: Int
) {

    suspend fun invoke() {
        when (mode) {
            0 -> {
                val errState = viewModel.messageState
                try {
                    val req = LoadRequest(1, query, null)
                    val response = SuspendWorker.safeApiCall(req)
                    // On success, busyState is set true and the error is cleared even when the
                    // payload is null, so moviesState then keeps its previous value.
                    if (response.isSuccess) {
                        val list = response.getOrNull() as List<Any?>?
                        if (list != null) {
                            val sr = viewModel.moviesState
                            sr.value = list
                        }
                        viewModel.busyState.value = true
                        errState.value = null
                    } else {
                        // A failed result whose exception has no message falls back to a fixed
                        // text.
                        errState.value = response.exceptionOrNull()?.message ?: "Unknown error"
                    }
                } catch (e: Exception) {
                    // Thrown exceptions also land here, including a failing cast of the payload,
                    // and are reported through the same messageState.
                    errState.value = e.message ?: "Failed to load data"
                }
            }
            else -> {
                val errState = viewModel.messageState
                try {
                    val req = LoadRequest(2, query, null)
                    val response = SuspendWorker.safeApiCall(req)
                    if (response.isSuccess) {
                        val list = response.getOrNull() as List<SearchChannel>?
                        if (list != null) {
                            val allChannels = ArrayList<Any?>()
                            // For example, two SearchChannel entries holding 3 and 2 channels give
                            // one list of 5, kept in input order.
                            list.forEach { cat -> allChannels.addAll(cat.channel) }
                            val sr = viewModel.moviesState
                            sr.value = allChannels
                        }
                        viewModel.busyState.value = true
                        errState.value = null
                    } else {
                        errState.value = response.exceptionOrNull()?.message ?: "Unknown error"
                    }
                } catch (e: Exception) {
                    errState.value = e.message ?: "Failed to load data"
                }
            }
        }
    }

}
