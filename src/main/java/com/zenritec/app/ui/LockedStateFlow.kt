package com.zenritec.app.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

// Loads from the store while holding the lock, then emits outside of it
class LockedStateFlow(@JvmField val source: LoadStatesSource) : suspend (FlowCollector<LoadStates>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<LoadStates>) {
        val st = source.stateHolder
        // Only the load runs under the lock.
        val loaded = st.lock.withLock {
            st.store.repository.load()
        }
        // Emitting after withLock returns keeps a slow collector from holding the lock.
        collector.emit(LoadStates.Loaded(loaded))
    }
}
