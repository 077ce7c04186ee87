/*
 * Keeps a navigation back stack and a set of pending entries as StateFlows, while subclasses
 * supply navigate, pop and the push and remove callbacks. pushEntry only adds to the pending set
 * and then calls onEntryPushed. It leaves the stack itself unchanged. replaceEntry and
 * popBackStack rewrite the stack under a fair lock, so the longest-waiting thread writes next.
 */
package com.zenritec.app.ui

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BackStackNavigator {

    private val lock = ReentrantLock(true)
    private val backStackState = MutableStateFlow<List<BackStackEntry>>(emptyList())
    private val pendingState = MutableStateFlow<Set<BackStackEntry>>(emptySet())
    val backStack: StateFlow<List<BackStackEntry>> = backStackState.asStateFlow()
    val pendingEntries: StateFlow<Set<BackStackEntry>> = pendingState.asStateFlow()

    abstract fun navigate(entry: BackStackEntry)
    abstract fun pop(popUpTo: BackStackEntry, inclusive: Boolean)
    abstract fun onEntryPushed(entry: BackStackEntry)
    abstract fun onEntryRemoved(entry: BackStackEntry)

    open var transitioning = false
        protected set

    fun pushEntry(backStackEntry: BackStackEntry) {
        val currentPending = pendingState.value

        val isPending = currentPending.any { it === backStackEntry }
        val isActive = backStack.value.any { it === backStackEntry }

        // Entries are compared by identity, and this skips only when the entry is both pending and
        // on the stack. Either condition alone still proceeds.
        if (isPending && isActive) return

        backStack.value.lastOrNull()?.let { previous ->
            pendingState.value = pendingState.value + previous
        }
        pendingState.value = pendingState.value + backStackEntry
        onEntryPushed(backStackEntry)
    }

    fun replaceEntry(backStackEntry: BackStackEntry) {
        lock.withLock {
            val updatedList = backStack.value.toMutableList()
            val target = updatedList.indexOfLast { it.sessionKey == backStackEntry.sessionKey }
            // An entry with the same sessionKey must already be on the stack. Otherwise
            // indexOfLast returns -1 and this assignment throws.
            updatedList[target] = backStackEntry
            backStackState.value = updatedList
        }
    }

    open fun popBackStack(popUpTo: BackStackEntry, inclusive: Boolean) {
        lock.withLock {
            // Keeps the entries before the first one equal to popUpTo, so [A, B, C] popped to B
            // becomes [A]. If popUpTo is absent, the stack is kept whole.
            backStackState.value = backStackState.value.takeWhile { current ->
                current != popUpTo
            }
        }
    }
}
