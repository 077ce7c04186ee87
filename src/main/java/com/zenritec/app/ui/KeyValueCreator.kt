/*
 * Rebuilds a KeyValueEntry from a Parcel by reading its key, then a count, then that many key and
 * value strings into an insertion-ordered map, so the writer must use the same order.
 */
package com.zenritec.app.ui

import android.os.Parcel
import android.os.Parcelable

import com.zenritec.app.ui.KeyValueCache.KeyValueEntry

class KeyValueCreator : Parcelable.Creator<KeyValueEntry> {
    override fun createFromParcel(source: Parcel): KeyValueEntry {
        val key = source.readString()!!
        val size = source.readInt()
        val map = LinkedHashMap<String, String>(size)
        repeat(size) {
            // The key is read before the value, and a null string in either place throws a
            // NullPointerException.
            map[source.readString()!!] = source.readString()!!
        }
        return KeyValueEntry(key, map)
    }

    override fun newArray(size: Int): Array<KeyValueEntry?> {
        return arrayOfNulls(size)
    }
}
