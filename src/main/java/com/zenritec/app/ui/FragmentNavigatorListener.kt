/*
 * Keeps a navigator's back stack state in step with fragment back stack events. On a push it
 * removes the entry whose tag matches the fragment. On a pop it looks for the entry in both the
 * back stack and the transitioning entries, and consumes any pending pop recorded for that tag. It
 * then binds the fragment to the entry, and marks the entry popped only when the fragment is
 * really being removed.
 */
package com.zenritec.app.ui

import androidx.fragment.app.Fragment

internal class FragmentNavigatorListener(
    private val state: NavigatorState,
    private val navigator: FragmentNavigator,
) : FragmentBackStackListener {

    override fun onBackStackChanged() = Unit

    override fun onBackStackPush(fragment: Fragment, isPush: Boolean) {
        if (!isPush) return

        // When several entries share a tag, findLast picks the most recent one.
        val entryToRemove = state.backStack.value.findLast { it.tag == fragment.tag }
        if (FragmentNavigator.isDebugEnabled()) {
            "onBackStackPush: $fragment, entry $entryToRemove"
        }

        // Popping the backEntry when fragment.tag is found in the backStack
        if (entryToRemove != null) {
            state.removeEntry(entryToRemove)
        }
    }

    override fun onBackStackPop(fragment: Fragment, isPop: Boolean) {
        val entryToRemove = (state.backStack.value + state.transitioning.value).findLast { it.tag == fragment.tag }
        // Counts as a real removal only when no pops are pending and the fragment itself is
        // already removing.
        val willBeRemoved = isPop && navigator.pendingPops.isEmpty() && fragment.isRemoving
        val pop =
            navigator.pendingPops.firstOrNull { entry -> entry.first == fragment.tag }
        if (pop != null) {
            navigator.pendingPops.remove(pop)
        }
        // A pending pop whose second value is false does not count here. Such a fragment can still
        // be rejected below when it matches no entry.
        val isPendingPop = pop != null && pop.second
        if (!willBeRemoved && FragmentNavigator.isDebugEnabled()) {
            "popping backstack $fragment, entry $entryToRemove"
        }
        // A fragment that is neither tracked by the navigator nor an expected pop is unknown
        if (!isPop && !isPendingPop && entryToRemove == null) {
            throw IllegalArgumentException(
                "The fragment $fragment is unknown to the FragmentNavigator. Please use " +
                        "the navigate() function to add fragments to the FragmentNavigator managed " +
                        "FragmentManager.",
            )
        }
        if (entryToRemove != null) {
            navigator.bindEntry(fragment, entryToRemove, state)
            if (willBeRemoved) {
                if (FragmentNavigator.isDebugEnabled()) {
                    "$fragment, entry $entryToRemove"
                }
                state.setPopped(entryToRemove, false)
            }
        }
    }
}
