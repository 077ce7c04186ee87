/*
 * Tracks pointer hover on a node and decides which Constants value to apply. On a matching ENTER
 * the node becomes active and, unless a descendant check stops it, applies an ancestor's value or
 * its own. EXIT, remeasure, removal and reset all go through resetFocus, which hands the state to
 * an active ancestor or clears it with null. Subclasses choose the pointer types through
 * matchesKind and the effect through applyState.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

/**
 * Node that applies a [Constants] value when a matching pointer enters it, deferring to its ancestors.
 */
abstract class FocusableNode(
    highlight: Constants,
    focused: Boolean = false,
    focusAffectsParent: ClipRect? = null
) : ModifierNode(), TraversableNode, PointerInputModifierNode, LayoutAwareNode {

    /**
     * The [Constants] value this node applies.
     */
    var pass: Constants = highlight

    /**
     * When false, descendants are consulted before this node applies its value.
     */
    var enabled = focused

    /**
     * Set when a matching pointer has entered this node.
     */
    var active = false

    /**
     * Optional bounds reported by [getRelativeBounds].
     */
    var clipRect = focusAffectsParent

    /**
     * Applies the value of the ancestor that AncestorFinder stores in the ref, falling back to
     * this node's own pass value when none is found.
     */
    fun applyParentState() {
        val parent = Ref.ObjectRef<FocusableNode?>()
        PathParser.traverseAncestors(this, AncestorFinder(parent))
        val ancestor = parent.element
        applyState(ancestor?.pass ?: pass)
    }

    fun activate() {
        val ancestorsEnabled = Ref.BooleanRef()
        // Starts true; when this node is not enabled, TraversalStopper may clear it while walking
        // descendants, and then nothing is applied.
        ancestorsEnabled.element = true
        if (!enabled) {
            PathParser.traverseDescendants(this, TraversalStopper(ancestorsEnabled))
        }
        if (ancestorsEnabled.element) applyParentState()
    }

    fun resetFocus() {
        // Does nothing unless active, and when the node is detached it only clears the flag
        // without touching any applied state.
        if (active) {
            active = false
            if (isAttached) {
                val parent = Ref.ObjectRef<FocusableNode?>()
                PathParser.traverseAncestors(this, ActiveAncestorFinder(parent))
                val ancestor = parent.element
                // An active ancestor takes over the state, and the state is cleared with null only
                // when there is none.
                if (ancestor != null) {
                    ancestor.applyParentState()
                    return
                }
                applyState(null)
            }
        }
    }

    /**
     * Applies [focusState] to this node; null clears it.
     */
    abstract fun applyState(focusState: Constants?)

    abstract fun matchesKind(kind: Int): Boolean

    fun updateEnabled(value: Boolean) {
        if (enabled != value) {
            enabled = value
            // Enabling reapplies the parent state only if a pointer is currently inside this node.
            if (value) {
                if (active) applyParentState()
                return
            }
            if (active && active) {
                // When disabling, a descendant found by FocusedChildFinder applies the state, and
                // this node does so only when no such descendant is found.
                val fwd = if (!value) {
                    val newParent = Ref.ObjectRef<FocusableNode?>()
                    PathParser.traverseDescendants(this, FocusedChildFinder(newParent))
                    newParent.element ?: this
                } else this
                fwd.applyParentState()
            }
        }
    }

    override fun onRemeasure() = reset()

    override fun onReset() = resetFocus()

    override fun onRemove() = reset()

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
        // Only the Main pass is handled, and a single change whose pointer type passes matchesKind
        // is enough to act on ENTER or EXIT.
        if (pass === PointerEventPass.Main) {
            val changes = pointerEvent.changes
            val size = changes.size
            var matched = false
            for (i in 0 until size) {
                val inputChange = changes[i] as ItemPredicate

                if (matchesKind(inputChange.pointerType)) {
                    matched = true
                    break
                }
            }

            if (matched) {
                if (pointerEvent.type == PointerEventType.ENTER) {
                    active = true
                    activate()
                } else if (pointerEvent.type == PointerEventType.EXIT) {
                    resetFocus()
                }
            }
        }
    }

    override fun onDrawCutout() {
    }

    final override val lastColumnAlignment: Boolean
        get() = false

    /**
     * Rounds each edge of clipRect to pixels using the layout node's density and packs them with
     * the relative flag, or returns PackedBounds.NONE when clipRect is null.
     */
    override fun getRelativeBounds(): Long = clipRect?.let { pair ->
        val d = NodeOwnerProvider.requireLayoutNode(this).density
        PackedBounds.pack(
            d.roundToPx(pair.left),
            d.roundToPx(pair.top),
            d.roundToPx(pair.right),
            d.roundToPx(pair.bottom),
            pair.relative,
        )
    } ?: PackedBounds.NONE

    override fun reset() = resetFocus()
}
