/*
 * Draws the selected back stack entry inside a transition scope, or nothing if the entry is
 * filtered out. The entry passes without a check when the expanded flag is true or the owner's
 * current value equals the target.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class BackStackRestorer(
    val owner: ViewportUpdater,
    val target: BackStackEntry,
    store: EntryStateStoreImpl,
    val expanded: MutableStateHolder,
    val items: ValueHolder
) : Lambda<Unit>(4),
    Function4<TransitionScope, BackStackEntry?, UiComposer, Number, Unit> {
    val store: EntryStateStore = store

    override fun invoke(res: TransitionScope, selected: BackStackEntry?, composer: UiComposer, mask: Number) {
        mask.toInt()
        val traceMarker = ComposerStatics.marker
        var entry = selected
        val isActive = owner.current.value == target

        // Unless expanded or on the target, only an entry still present in the list is shown
        if (!(expanded.value as Boolean) && !isActive) {
            val entries = items.value as List<*>
            var matchedEntry: BackStackEntry? = null
            // The iterator starts after the last element, so the scan runs from the end. If no
            // item equals the selected entry, entry becomes null and nothing is drawn.
            val iterator = entries.listIterator(entries.size)

            while (iterator.hasPrevious()) {
                val previousEntry = iterator.previous() as BackStackEntry?
                if (selected == previousEntry) {
                    matchedEntry = previousEntry
                    break
                }
            }
            entry = matchedEntry
        }
        if (entry != null) {
            // The entry and the transition scope are wrapped as composable content, then provided
            // to the entry's owners together with the state store.
            val content = ComposableLambdas.composableLambda(-1263531443, EntryContent(entry, res), composer)
            EntryOwnersProvider.provide(entry, store, content, composer, 384)
        }
        val endMarker = ComposerStatics.marker
    }
}
