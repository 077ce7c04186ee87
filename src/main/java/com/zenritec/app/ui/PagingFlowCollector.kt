/*
 * Suspend function object used as a flow transform: each incoming value is wrapped and emitted to
 * the collector. Index 0 wraps a PagedData together with retryEventBus, cast to a CoroutineScope,
 * in a CachedPagedData. Any other index takes a FetcherGeneration and builds a new PagedData from
 * its snapshot's page events.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

/**
 * Emits paged data into a flow collector; [case_index] selects which wrapping is emitted.
 */
class PagingFlowCollector(
    val case_index: Int,
    val retryEventBus: Any?
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, pagingData: Any?) {
        when (case_index) {
            0 -> {
                val createEvent = CachedPagedData(retryEventBus as CoroutineScope, pagingData as PagedData, null)
                collector.emit(createEvent)
            }

            else -> {
                // Non-zero indexes expect a FetcherGeneration, and any other type throws
                // ClassCastException here.
                val generation = pagingData as FetcherGeneration
                val flow = generation.snapshot.pageEventFlow.onEach(PageEventStep(2, 1, null))
                val retryReceiver = RetryReceiver()
                val snapshot = generation.snapshot
                val hintReceiver = SnapshotHintReceiver()
                // The hint receiver gets the same snapshot whose page events feed the emitted
                // flow.
                hintReceiver.snapshot = snapshot
                collector.emit(PagedData(flow, retryReceiver, hintReceiver))
            }
        }
    }
}
