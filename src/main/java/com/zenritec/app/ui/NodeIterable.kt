package com.zenritec.app.ui

internal class NodeIterable(
    private val tree: DataTable,
    private val startIndex: Int,
    parent: NodeParent, // tidak disimpan
    private val owner: IndexedWrapper
) : LayoutScope3, Iterable<ModifierNode> {
    // Iterator dibuat tanpa parent.
    override fun iterator(): Iterator<ModifierNode> {
        // Each call returns a fresh iterator from startIndex, so this iterable can be walked more
        // than once.
        return NodeIterator(tree, startIndex, null, owner)
    }

    // Bandingkan pakai startIndex, tree, owner — bukan parent.
    override fun equals(other: Any?): Boolean {
        if (other is NodeIterable) {
            return other.startIndex == startIndex &&
                    other.tree == tree &&
                    other.owner == owner
        }
        return false
    }

    // Hash code pakai startIndex, tree, owner — konsisten dengan equals.
    override fun hashCode(): Int {
        // Folds the same three fields as equals with factor 31; e.g. startIndex 2 gives 31 * (31 *
        // 2 + tree hash) + owner hash.
        var result = startIndex
        result = 31 * result + tree.hashCode()
        result = 31 * result + owner.hashCode()
        return result
    }
}
