/*
 * Acts as a child composition parent. Composing, tracing, effect context, movable content, child
 * resolution and scope invalidation are passed unchanged to holder.parentContext, while the
 * identity queries return the constructor values. It keeps two pieces of its own state: a lazily
 * created set of tables filled by recordTable, and a slot set of composers filled by
 * registerComposer. Unregistering one composer, or disposing all of them, removes each composer's
 * slotData from every recorded table. startComposing and endComposing move
 * holder.childComposingCount up and down, so they must be called in pairs to keep the count
 * balanced.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext

/**
 * Child composition context that forwards most calls to the holder's parent context
 * and keeps track of the composers registered with it.
 */
class DelegatingComposition(
    val holder: HostComposer,
    val compositionId: Long,
    val disposed: Boolean,
    val useDiffer: Boolean,
    val parent: CompositionObserverRef,
) : CompositionParent() {
    /**
     * Stays null until the first recordTable call, so both unregisterComposer and dispose skip
     * table cleanup when no table was ever recorded.
     */
    var set: HashSet<MutableSet<Any?>>? = null
    /**
     * Composers added by registerComposer; unregisterComposer removes them, and dispose walks them
     * directly through the slot set's elements and metadata arrays.
     */
    val composers: MutableSlotSet = SlotSets.mutableSlotSetOf()
    /**
     * Starts from an empty locals map held in an observable state with the default equality
     * policy; localsScope casts its current value.
     */
    val localsState = LocalsMaps.empty().let { emptyLocals ->
        StateFactory.equalityPolicy()
        ObservableState(emptyLocals, EqualityPolicy.DEFAULT)
    }

    /**
     * Forwarding runs through holder on each call, so the parent context used is whatever
     * holder.parentContext is at that moment.
     */
    override fun composeContent(composition: CompositionRef, content: Function2<Any?, Any?, Any?>) {
        holder.parentContext.composeContent(composition, content)
    }

    override fun composeContentPaused(
        composition: CompositionRef,
        pauseCheck: PauseCheck,
        content: Function2<Any?, Any?, Any?>,
    ): ScopeSet {
        return holder.parentContext.composeContentPaused(composition, pauseCheck, content)
    }

    override fun endComposing() {
        // An endComposing without a matching startComposing drives holder.childComposingCount
        // below its starting value.
        holder.childComposingCount--
    }

    override fun isTraceEnabled(): Boolean {
        return holder.parentContext.isTraceEnabled()
    }

    override fun isDisposed(): Boolean {
        return disposed
    }

    override fun isUsingDiffer(): Boolean {
        return useDiffer
    }

    override fun compositionKey(): Long {
        return compositionId
    }

    override fun composition(): HostComposition {
        return holder.composition
    }

    override fun localsScope(): LocalsScope {
        return localsState.value as LocalsScope
    }

    override fun effectContext(): CoroutineContext {
        return holder.parentContext.effectContext()
    }

    override fun observerHolder(): CompositionObserverRef {
        return parent
    }

    override fun isRecordingSources(): Boolean {
        return holder.parentContext.isRecordingSources()
    }

    override fun invalidate(composition: CompositionRef) {
        val parentContext = holder.parentContext
        // The holder's own composition is invalidated on the parent before the child composition
        // passed in.
        parentContext.invalidate(holder.composition)
        parentContext.invalidate(composition)
    }

    override fun resolveMovableState(reference: MovableReference): MovableState {
        return holder.parentContext.resolveMovableState(reference)
    }

    override fun resumePaused(composition: CompositionRef, pauseCheck: PauseCheck, scopes: ScopeSet): ScopeSet {
        return holder.parentContext.resumePaused(composition, pauseCheck, scopes)
    }

    override fun recordTable(table: MutableSet<Any?>) {
        // Lazy creation: the first call allocates the HashSet and stores it, and later calls add
        // to the same set.
        var set = set
        if (set == null) {
            set = HashSet()
            this.set = set
        }
        set.add(table)
    }

    override fun registerComposer(composer: HostComposer) {
        composers.add(composer)
    }

    override fun invalidateScope(scope: RecomposeEntry) {
        holder.parentContext.invalidateScope(scope)
    }

    override fun insertMovableContent(content: MovableContent) {
        holder.parentContext.insertMovableContent(content)
    }

    override fun resolveChild(request: ChildRequest): ChildResult {
        return holder.parentContext.resolveChild(request)
    }

    override fun startComposing() {
        holder.childComposingCount++
    }

    override fun unregisterComposer(composer: HostComposer) {
        // Every recorded table drops this composer's slotData, even when the canRemove check below
        // keeps the composer in the set.
        val set = set
        if (set != null) {
            for (table in set) {
                table.remove(composer.slotData())
            }
        }

        if (ComposerChecks.canRemove(composer)) {
            composers.remove(composer)
        }
    }

    override fun deleteMovableContent(content: MovableContent) {
        holder.parentContext.deleteMovableContent(content)
    }

    fun dispose() {
        // An empty composer set makes dispose a no-op; with composers present they are cleared
        // even when no table was recorded.
        if (composers.isNotEmpty()) {
            val set = set
            if (set != null) {
                val elements = composers.elements
                val metadata = composers.metadata
                // For example, 4 metadata words give lastIndex 2, so words 0 to 2 are scanned;
                // fewer than 2 words make it negative and the scan is skipped.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    // Each metadata word describes eight slots; a low byte below 0x80 marks a used slot.
                    while (true) {
                        var word = metadata[index]
                        // Only words that pass this bit test are walked byte by byte; others are
                        // skipped whole.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Words before lastIndex give 8 slots and the word at lastIndex gives
                            // 7; with lastIndex 2, words 0 and 1 scan 8 and word 2 scans 7.
                            val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                            for (bitIndex in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    // The element index is word index times 8 plus the byte
                                    // position, so word 1, byte 3 reads element 11.
                                    val composer = elements[(index shl 3) + bitIndex] as HostComposer
                                    for (table in set) {
                                        table.remove(composer.slotData())
                                    }
                                }
                                // Shifting moves the next slot's byte into the low eight bits for
                                // the test above.
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // Stops at lastIndex when that word failed the bit test, because then the
                        // slotCount break above never ran.
                        if (index == lastIndex) {
                            break
                        }
                        ++index
                    }
                }
            }
            // Clears the composers but keeps the recorded tables, so later recordTable and
            // unregisterComposer calls still see them.
            composers.clear()
        }
    }
}
