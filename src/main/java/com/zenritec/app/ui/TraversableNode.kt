/*
 * Drag-and-drop modifier node that passes drop events either to its delegate or to parentNode,
 * which holds the descendant node currently under the event position rather than a tree parent.
 * onStart walks the descendants with a TraversalVisitor. onError re-hit-tests on every call and
 * moves the target, while onPause and reset clear it.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

class TraversableNode(
    val pointerInputHandler: ((Any?, Any?) -> Unit)? = null,
    val focusCallback: ((Any?) -> Unit)? = null,
) : ModifierNode(), Traversable, DropModifierNode, DropHandlerNode, LayoutAwareNode, PointerInputNode {
    var parentNode: TraversableNode? = null
    var delegate: PointerInputNode? = null
    var timestamp: Long = 0

    override fun onStart(event: DropEvent) {
        val visitor = TraversalVisitor(event, 17)
        // When the visitor does not ask to continue for this node, no descendants are visited.
        if (visitor.invoke(this) != TraversalResult.ContinueTraversal) return
        PathParser.traverseDescendants(this, visitor)
    }

    override fun setListener(listener: ImageSource) {}

    override fun getKind(): Any = DropTraversalKey.key

    /**
     * The current target answers first and the delegate only when there is no target; with
     * neither, the answer is false.
     */
    override fun shouldIntercept(event: DropEvent): Boolean {
        val f = parentNode
        if (f != null) return f.shouldIntercept(event)
        val n = delegate
        return n?.shouldIntercept(event) ?: false
    }

    override fun onProgress(l: Long) {
        timestamp = l
    }

    override fun reset() {
        delegate = null
        parentNode = null
    }

    /**
     * The delegate takes precedence, and the target is called only when there is no delegate;
     * onStop follows the same rule.
     */
    override fun onResume(event: DropEvent) {
        val n = delegate
        if (n != null) {
            n.onResume(event)
        } else {
            parentNode?.onResume(event)
        }
    }

    override fun onStop(event: DropEvent) {
        val n = delegate
        if (n != null) {
            n.onStop(event)
        } else {
            parentNode?.onStop(event)
        }
    }

    /**
     * Both the delegate and the target are called, and then the target is forgotten.
     */
    override fun onPause(event: DropEvent) {
        val n = delegate
        if (n != null) {
            n.onPause(event)
        }
        val f = parentNode
        if (f != null) {
            f.onPause(event)
        }
        parentNode = null
    }

    override fun onError(event: DropEvent) {
        val f = parentNode
        // Keeps the current target while the event position still hits it. Otherwise, on an
        // attached node, it searches the descendants for the one under the position; the result is
        // null when none is found or the node is detached.
        val min = if (f != null && HitTestHelper.hitTest(f, Illuminants.eventPosition(event))) f else if (!node.isAttached) {
            null
        } else {
            val ref = Ref.ObjectRef<Traversable?>()
            PathParser.traverseDescendants(this, HitTestVisitor(ref, this, event))
            ref.element as TraversableNode?
        }
        // A target found with none before gets onResume and onError, and the delegate gets
        // onPause. Losing the target sends onResume and onError to the delegate and onPause to the
        // old target. A changed target gets onResume and onError while the old one gets onPause.
        // An unchanged target gets only onError, and when both are null the delegate gets only
        // onError.
        if (min != null && f == null) {
            min.onResume(event)
            min.onError(event)
            val n = delegate
            if (n != null) {
                n.onPause(event)
            }
        } else if (min == null && f != null) {
            val n = delegate
            if (n != null) {
                n.onResume(event)
                n.onError(event)
            }
            f.onPause(event)
        } else if (min != f) {
            if (min != null) {
                min.onResume(event)
                min.onError(event)
            }
            if (f != null) {
                f.onPause(event)
            }
        } else if (min != null) {
            min.onError(event)
        } else {
            val n = delegate
            if (n != null) {
                n.onError(event)
            }
        }
        // The node found, or null, becomes the target that the next call compares against.
        parentNode = min
    }

    companion object Defaults
}
