/*
 * Holds a zero version constant and a private, prefixed log tag.
 */
package com.zenritec.app.ui

object StorageNotLowConstants {
    const val version = 0
    private val TAG = LogTags.tagWithPrefix("StorageNotLowTracker")
}
