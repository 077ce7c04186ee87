/*
 * Wraps one entry of a DataTable, pinned to the table version seen at construction, and iterates
 * the entry's rows from index + 1 to index + size. Iteration fails through ModificationGuard once
 * the table's version has moved on.
 */
package com.zenritec.app.ui

class EntryRange(
    val table: DataTable<*, *>,
    val index: Int,
    val version: Int = table.version
) : LayoutScope3, Iterable<Any> {

    override fun equals(other: Any?): Boolean {
        return (other is EntryRange) && other.index == index && other.version == version && other.table == table
    }

    /**
     * Version is left out here, which still keeps equal ranges on equal hashes because equals also
     * requires the same table and index.
     */
    override fun hashCode(): Int {
        return table.hashCode() * 31 + index
    }

    override fun iterator(): Iterator<Any> {
        val dataTable = table
        if (dataTable.version != version) {
            ModificationGuard.throwConcurrentModification()
        }
        val entryIndex = index
        dataTable.checkEntry(entryIndex)
        // Each entry spans five ints; the fourth one holds the entry's size.
        return RowIterator(
            dataTable,
            entryIndex + 1,
            entryIndex + dataTable.entryData[entryIndex * 5 + 3]
        )
    }
}
