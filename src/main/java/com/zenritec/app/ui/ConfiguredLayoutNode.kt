/*
 * Builds a NodeState and runs the configure callback on it once at construction, reusing the key
 * of an earlier ConfiguredLayoutNode passed as existing. attach dispatches that key, and equality
 * follows the state.
 */
package com.zenritec.app.ui

internal class ConfiguredLayoutNode(
    private val configure: (NodeState) -> Unit,
    existing: BaseNode? = null
) : NodeContent {
    /**
     * Any other existing type, or null, gives a NodeState created with a null key.
     */
    val state: NodeState = NodeState((existing as? ConfiguredLayoutNode)?.state?.key).also { configure.invoke(it) }

    override val isAttachable: Boolean get() = true
    override fun getDelegate(): BaseNode? = null
    override fun attach(target: NodeScope) {
        NodeDispatcher.dispatch(state.key, target, SettingsBinding(1, 0.toByte()))
    }

    override fun update(target: NodeScope, items: List<*>) {
        CommonUtils.dispatchUpdate(this, target, items)
    }

    override fun equals(other: Any?): Boolean = (other as? ConfiguredLayoutNode)?.state == state
    override fun hashCode(): Int = state.key.hashCode()
}
