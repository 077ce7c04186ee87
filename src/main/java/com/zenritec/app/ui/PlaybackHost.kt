/*
 * Contract for a host that tracks state reads and writes, composes and recomposes content, records
 * and applies changes, and manages invalidation, observers, movable content and pause callbacks.
 */
package com.zenritec.app.ui

interface PlaybackHost : PlaybackBase {
    fun applyChanges()
    fun recordReadOf(value: Any?)
    fun composeContent(content: Function2<*, *, *>)
    fun applyLateChanges()
    fun setObserver(observer: CompositionObserver)
    /**
     * Generic in R so the block's result type is kept at the call site.
     */
    fun <R> delegateInvalidations(to: PlaybackHost?, groupIndex: Int, block: () -> R): R
    fun isComposing(): Boolean
    fun observesAnyOf(values: Set<*>): Boolean
    fun insertMovableContent(references: ArrayList<*>)
    fun swapPauseCallback(callback: PauseCallback?): PauseCallback?
    fun disposeUnusedMovableContent(state: MovableContentState)
    fun changesApplied()
    fun recompose(): Boolean
    fun recordWriteOf(value: Any?)
    fun recordChanges(changes: ChangeRecorder)
    fun invalidateAll()
    fun abandonChanges()
}
