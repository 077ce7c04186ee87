/*
 * A read-only List view over the slice of backing.values from offset up to, but not including,
 * endIndex, with no copying. Each public index has offset added before it is read. Search results
 * have offset subtracted, and sublists and iterators keep the same backing with shifted bounds.
 */
package com.zenritec.app.ui

internal class ReadOnlyNodeList(
    private val backing: NodeChain,
    private val offset: Int,
    private val endIndex: Int,
) : List<ModifierNode> {

    /**
     * An offset of 2 and an endIndex of 5 give a size of 3.
     */
    override val size: Int
        get() = endIndex - offset

    override fun isEmpty(): Boolean = size == 0

    override fun contains(element: ModifierNode): Boolean = indexOf(element) != -1

    override fun containsAll(elements: Collection<ModifierNode>): Boolean =
        elements.all { contains(it) }

    override fun get(index: Int): ModifierNode =
        backing.values.get(index + offset) as ModifierNode

    /**
     * Compares with equals and returns a position relative to the slice. With an offset of 2, a
     * match at backing index 4 returns 2.
     */
    override fun indexOf(element: ModifierNode): Int {
        for (i in offset until endIndex) {
            if (backing.values.get(i) == element) return i - offset
        }
        return -1
    }

    override fun iterator(): Iterator<ModifierNode> =
        NodeListIterator(backing, offset, offset, endIndex)

    override fun listIterator(): ListIterator<ModifierNode> =
        NodeListIterator(backing, offset, offset, endIndex)

    override fun listIterator(index: Int): ListIterator<ModifierNode> =
        NodeListIterator(backing, offset + index, offset, endIndex)

    /**
     * Both bounds are shifted by the current offset. With an offset of 2, subList(1, 3) covers
     * backing indices 3 and 4.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<ModifierNode> =
        ReadOnlyNodeList(backing, offset + fromIndex, offset + toIndex)

    /**
     * Scans backwards from the slice's end, so it returns the highest relative position of a
     * match.
     */
    override fun lastIndexOf(element: ModifierNode): Int {
        for (i in endIndex - 1 downTo offset) {
            if (backing.values.get(i) == element) return i - offset
        }
        return -1
    }
}
