/*
 * Mutable key-set view over a StateBackedMap: membership and removal go straight to the map, and
 * iteration walks the entries of its readable record. retainAll rebuilds the persistent map and
 * retries until the snapshot write commits.
 */
package com.zenritec.app.ui

import kotlin.collections.toSet

/**
 * Key set view of a [StateBackedMap]; adding keys is not supported.
 */
public class SnapshotStateKeySet(map: StateBackedMap) : StateMapSetBase(map) {
    override fun add(element: Any?): Boolean {
        StateMapSupport.unsupported()
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        StateMapSupport.unsupported()
    }

    override fun contains(element: Any?): Boolean = map.containsKey(element)

    override fun containsAll(elements: Collection<Any?>): Boolean = elements.all { map.containsKey(it) }

    override fun iterator(): MutableIterator<Any?> {
        val map = this.map
        return StateMapIterator(map, map.readable().map.entries.iterator(), 1)
    }

    override fun remove(element: Any?): Boolean = map.remove(element) != null

    override fun removeAll(elements: Collection<Any?>): Boolean {
        var removed = false
        for (element in elements) {
            // remove runs before the || check, so every element is removed even after an earlier
            // removal succeeded.
            removed = map.remove(element) != null || removed
        }
        return removed
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val set = elements.toSet()
        val map = this.map
        var changed = false
        var committed: Boolean
        do {
            val oldMap: PersistentStateMap?
            val currentModification: Int
            // The map and modification count are read together under the lock, so the later update
            // can compare against this pair.
            synchronized(StateMapSupport.lock) {
                val current = SnapshotRecords.current(map.firstStateRecord as StateMapRecord) as StateMapRecord
                oldMap = current.map
                currentModification = current.modification
            }
            val builder = oldMap!!.builder()
            val iterator = map.entryView.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Map.Entry<*, *>
                if (!set.contains(entry.key)) {
                    builder.remove(entry.key)
                    changed = true
                }
            }
            val newMap = builder.build()
            // When no key had to go, the built map equals the old one and the method returns
            // without writing.
            if (newMap == oldMap) {
                return changed
            }
            val first = map.firstStateRecord as StateMapRecord
            val snapshot: SnapshotHandle
            synchronized(SnapshotRecords.lock) {
                snapshot = SnapshotRecords.currentSnapshot()
                // The new map is written only if attemptUpdate accepts currentModification; a
                // false result sends the loop back to reread the record and rebuild.
                committed = StateBackedMap.attemptUpdate(
                    map,
                    SnapshotRecords.writableRecord(first, map, snapshot) as StateMapRecord,
                    currentModification,
                    newMap
                )
            }
            SnapshotRecords.notifyWrite(snapshot, map)
        } while (!committed)
        return changed
    }
}
