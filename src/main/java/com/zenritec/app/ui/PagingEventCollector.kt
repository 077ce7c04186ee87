/*
 * Applies one paging event to a presenter, updating its pages, load states and the isLoading flag.
 * End events and non-refresh loads present a load result and then update states, errors only
 * update states, and initial and refresh events insert pages directly. For prepend and append
 * loads it also decides, from currentIndex and the config, whether to send another page hint or
 * stop loading. Registered callbacks run last, for every event except errors.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.yield

internal class PagingEventCollector(
    private val event: Item<Object>,
    private val presenter: PagingPresenter,
    private val sourceState: PagingSource,
) {
    suspend fun collect() {
        when (val e = event) {
            is EndOfPagingEvent -> {
                // When shouldYield is set, other coroutines get to run before the result is
                // presented.
                if (presenter.shouldYield.value) yield()
                presenter.presentResult(presenter.config.toLoadResult(e))
                presenter.loadStateHolder.update(
                    LoadStateUpdate(
                        e.loadType,
                        NotLoading.NotLoadingIncomplete,
                        presenter.loadStateHolder,
                        8,
                    )
                )
                // With isLoading false, a later non-empty prepend or append skips the hint logic
                // below.
                presenter.isLoading = false
            }
            is Item.ErrorEvent -> {
                // Errors only refresh the load states; nothing is presented and the callbacks
                // below are not run.
                presenter.loadStateHolder.updateStates(e.sourceLoadState, e.mediatorLoadState)
            }
            is Item.InitialEvent -> {
                val wrapper = listOf(PageChunk(0, e.items))
                // Refresh is requested only when the event carries a load state; with both null
                // the items are inserted plainly, as one chunk at index 0 with no placeholders.
                val hasMediator = e.sourceLoadState != null || e.mediatorLoadState != null
                presenter.insertPages(
                    pages = wrapper,
                    placeholdersBefore = 0,
                    placeholdersAfter = 0,
                    refresh = hasMediator,
                    sourceState = e.sourceLoadState,
                    mediatorState = e.mediatorLoadState,
                    newState = sourceState.newstate,
                )
            }
            is Item.LoadedEvent -> {
                when (e.loadType) {
                    LoadType.REFRESH -> {
                        // Refresh inserts straight away and bypasses the hint logic, leaving
                        // isLoading as it was.
                        presenter.insertPages(
                            pages = e.pages,
                            placeholdersBefore = e.placeholdersBefore,
                            placeholdersAfter = e.placeholdersAfter,
                            refresh = true,
                            sourceState = e.sourceLoadState,
                            mediatorState = e.mediatorLoadState,
                            newState = sourceState.newstate,
                        )
                    }
                    else -> {
                        if (presenter.shouldYield.value) yield()
                        presenter.presentResult(presenter.config.toLoadResult(e))
                        presenter.loadStateHolder.updateStates(e.sourceLoadState, e.mediatorLoadState)
                        // Read after updateStates so it reflects this event's states.
                        val combined = presenter.loadStateHolder.combinedStates.value?.source
                            ?: error("PagingDataPresenter.combinedLoadStatesCollection.stateFlow should not hold null CombinedLoadStates after Insert event.")
                        // An end only counts in this event's direction: an APPEND with
                        // prepend.endReached true but append.endReached false leaves eventEnded
                        // false.
                        val loadedBefore = combined.prepend.endReached && e.loadType == LoadType.PREPEND
                        val loadedAfter = combined.append.endReached && e.loadType == LoadType.APPEND
                        val eventEnded = loadedBefore || loadedAfter

                        // True when every page's data is empty, and also when there are no pages
                        // at all.
                        val loadedEmpty = e.pages.none { it.data.isNotEmpty() }

                        if (!eventEnded) {
                            if (presenter.isLoading || loadedEmpty) {
                                // Stop loading once the current index lies inside the loaded range, otherwise send a hint
                                if (!loadedEmpty && presenter.currentIndex >= presenter.config.prefetchDistance) {
                                    // Example: prefetchDistance 5 and pageSize 20 give threshold
                                    // 25; currentIndex 30 sends a hint, 10 stops loading, and 3
                                    // reaches the else branch and sends a hint.
                                    val pageSize = presenter.config.pageSize
                                    val threshold = presenter.config.prefetchDistance + pageSize
                                    if (presenter.currentIndex > threshold) {
                                        presenter.listener?.onPageHint(
                                            presenter.config.pageHint(presenter.currentIndex)
                                        )
                                    } else {
                                        presenter.isLoading = false
                                    }
                                } else {
                                    // Empty loads always hint, whatever currentIndex is; with no
                                    // listener the hint is dropped.
                                    presenter.listener?.onPageHint(
                                        presenter.config.pageHint(presenter.currentIndex)
                                    )
                                }
                            }
                        } else {
                            // The end was reached in this direction, so loading stops without a
                            // hint.
                            presenter.isLoading = false
                        }
                    }
                }
            }
        }

        // Runs once all state changes for the event are done.
        when (event) {
            is EndOfPagingEvent, is Item.InitialEvent, is Item.LoadedEvent -> {
                for (callback in presenter.callbacks) callback()
            }
            else -> Unit
        }
    }
}
