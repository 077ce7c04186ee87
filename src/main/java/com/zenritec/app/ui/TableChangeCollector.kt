/*
 * Turns a flow of per-table version arrays into sets of changed table names. The shared versions
 * ref holds the previous array. Each emit compares it with the new array at each table's index,
 * emits the names that differ, then stores the new array.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class TableChangeCollector : FlowCollector<IntArray> {

    final val versions: Ref.ObjectRef<IntArray?>
    final val emitAll: Boolean
    final val downstream: FlowCollector<Set<String>>
    final val tableNames: Array<String>
    final val tableIndices: IntArray

    constructor(objectRef: Ref.ObjectRef<IntArray?>, triggerFlow: Boolean, flowCollector: FlowCollector<Set<String>>, tableNames: Array<String>, tableIndices: IntArray) {
        this.versions = objectRef
        this.emitAll = triggerFlow
        this.downstream = flowCollector
        this.tableNames = tableNames
        this.tableIndices = tableIndices
    }

    suspend fun emitChangedTables(versions: IntArray) {
        val element: IntArray? = this.versions.element

        // On the first array there is nothing to compare, so all names are emitted, and only if
        // emitAll is set.
        if (element == null) {
            if (this.emitAll) {
                val keys: Set<String> = this.tableNames.toSet()
                val collector = this.downstream
                collector.emit(keys)
            }
        } else {
            var index = 0
            val list: MutableList<String> = ArrayList()
            val names = this.tableNames

            for (tableName in names) {
                val previous: IntArray = this.versions.element ?: throw IllegalStateException("Required value was null.")
                val tableIndex: Int = this.tableIndices.get(index)
                // Example: tableIndices [2, 0], previous [1, 5, 3], new [1, 5, 4]. The first name
                // changed (3 vs 4) and the second did not (1 vs 1), so a one-name set is emitted.
                if (previous.get(tableIndex) != versions.get(this.tableIndices.get(index))) {
                    list.add(tableName)
                }
                index++
            }
            if (!list.isEmpty()) {
                val set = list.toSet()
                val collector = this.downstream
                collector.emit(set)
            }
        }
        // Stored after any emission, including on the first call, so the next call compares
        // against this array.
        this.versions.element = versions
    }

    override suspend fun emit(value: IntArray) {
        emitChangedTables(value)
    }
}
