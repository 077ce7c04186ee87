/*
 * Long-keyed store of StoreEntry values whose changes each report a Boolean result.
 */
package com.zenritec.app.ui

interface TimedStore {
    fun clear()

    fun put(key: Long, value: StoreEntry): Boolean

    fun contains(key: Long): Boolean

    fun putWithFlags(key: Long, value: StoreEntry?, flags: Int): Boolean

    fun remove(key: Long): Boolean
}
