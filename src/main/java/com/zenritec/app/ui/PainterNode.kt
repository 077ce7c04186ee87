/*
 * A node that, when built, creates a CoroutineScopeHolder with a NodeCallback pointing back to
 * itself, registers it through delegateNode and keeps it as delegate. All four boolean flags read
 * false, and setCallback hands timerProvider to SettingsKeys.assign.
 */
package com.zenritec.app.ui

class PainterNode(
    var alpha: Float,
    var shape: ColumnScope,
    var timerProvider: TimerProvider
) :
    DelegatingNodeBase(), SelectableNode {
    var cache: CachedOutline? = null
    val delegate: CacheDrawNode

    init {
        val callback = NodeCallback(this, 9)
        val node = CoroutineScopeHolder(LayoutBuilderHolder(), callback)
        delegateNode(node)
        delegate = node
    }

    override val isSemantic: Boolean
        get() = false

    override val isSelected: Boolean
        get() = false

    override val isActive: Boolean
        get() = false

    override val isExpanded: Boolean
        get() = false

    override fun setCallback(semantics: SemanticsScope) {
        SettingsKeys.assign(semantics, timerProvider)
    }
}
