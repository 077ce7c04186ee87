/*
 * Supports a snapshot-backed list whose records hold a persistent list, a size and a version.
 * Writers read the current record under a lock, build a new list outside it, and commit only if
 * the version is unchanged, so concurrent writers retry instead of overwriting each other.
 */
package com.zenritec.app.ui

/**
 * Valid indices run from 0 to size - 1; for a size of 3, an index of 3 or -1 throws.
 */
fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
        }
    }

val lock = Any()

inline fun <T> commitIfVersion(
    l: StateListRecord<T>,
    currentVersion: Int,
    snapshot: PersistentList<T>,
    list: Boolean,
) = synchronized(lock) {
    // On a version match the new list is swapped in, the size rises by one if the flag is set, and
    // the version increments so that other pending commits fail.
    if (l.version != currentVersion) false else {
        l.list = snapshot
        if (list) l.size++
        l.version++
        true
    }
}
/**
 * Reads through SnapshotRecords.readable, whereas readableSize reads the current record directly.
 */
val <T> ColorScheme2<T>.readable: StateListRecord<T>
    get() {
        val currentHead = head
        @Suppress("UNCHECKED_CAST")
        return SnapshotRecords.readable(currentHead, this) as StateListRecord<T>
    }

inline val <T> ColorScheme2<T>.readableSize: Int
    get() {
        val currentHead = head
        @Suppress("UNCHECKED_CAST")
        return (SnapshotRecords.current(currentHead) as StateListRecord<T>).size
    }

// Retries until the new list is committed against an unchanged version.
inline fun <T> ColorScheme2<T>.mutateList(function: (MutableList<T>) -> Boolean): Boolean {
    while (true) {
        val version: Int
        val list: PersistentList<T>?
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            val stateRecord = SnapshotRecords.current(head) as StateListRecord<T>
            version = stateRecord.version
            list = stateRecord.list
        }
        val builder = list!!.builder()
        val result = function(builder)
        val newList = builder.build()
        // An unchanged list returns without writing or notifying.
        if (newList == list) {
            return result
        }
        val snapshot: Snapshot
        var success: Boolean
        synchronized(SnapshotRecords.lock) {
            snapshot = SnapshotRecords.currentSnapshot()
            @Suppress("UNCHECKED_CAST")
            success = commitIfVersion(
                SnapshotRecords.writableRecord(head, this, snapshot) as StateListRecord<T>,
                version,
                newList,
                true
            )
        }
        // The write is reported even when the commit failed and the loop is about to retry.
        SnapshotRecords.notifyWrite(snapshot, this)
        if (success) {
            return result
        }
    }
}
