/*
 * Helpers for location-sorted Measured lists and slot-table group arrays: binary search, range
 * removal, leaf collection and slot release.
 */
package com.zenritec.app.ui

val INITIAL_OP: KeyedComparator = KeyedComparator(13)

/**
 * Starts at the position or insertion point of index and removes the following entries whose
 * location is below tries; locations [2,5,7,9] with index 5 and tries 8 leave [2,9].
 */
fun removeEntriesBelow(list: ArrayList<Measured>, index: Int, tries: Int) {
    var i: Int = indexOfKey(i = index, list = list)
    if (i < 0) {
        i = (-(i + 1))
    }
    while (i < list.size && list[i].location < tries) {
        list.removeAt(index = i)
    }
}

/**
 * Adds the node at index, or else recurses into each child, stepping by the span stored at offset
 * 3 of each five-int group record.
 */
fun collectLeaves(reader: GroupReader, results: ArrayList<Any?>, index: Int) {
    if (reader.isNode(index)) {
        results.add(element = reader.node(index))
    }
    else {
        var i: Int = index + 1
        val size: Int = index + reader.groups[(index * 5) + 3]
        while (i < size) {
            collectLeaves(reader, results, i)
            i += reader.groups[(i * 5) + 3]
        }
    }
}

/**
 * Binary search by location; a miss returns -(insertion point + 1), so 6 in [2,5,7,9] gives -3.
 */
fun indexOfKey(i: Int, list: List<Measured>): Int {
    var low: Int = 0
    var high: Int = list.size - 1
    while (low <= high) {
        val m: Int = low + high ushr 1
        val cmp: Int = list[m].location.compareTo(other = i)
        if (cmp < 0) low = m + 1
        else if (cmp > 0) high = m - 1
        else return m
    }
    return -(low + 1)
}

/**
 * Resets the slot to the POOL sentinel before comparing the old value with expectedTag by
 * identity.
 */
fun GroupWriter.releaseSlot(index: Int, expectedTag: Any?) {
    val topIndex: Int = this.dataIndexToAddress(index)
    val actualTag: Any? = this.slots[topIndex]
    this.slots[topIndex] = ComposerCache.POOL
    if (expectedTag !== actualTag) {
        ComposerSingletons.runtimeError("Slot table is out of sync (expected " + expectedTag + ", got " + actualTag + ")")
    }
}
