/*
 * Holds string-keyed values of any type, copied from another instance or a LinkedHashMap. Typed
 * getters fall back to a default when a key is missing or holds another type. Equality and hashing
 * compare array values by content. The companion creates a serializer and an empty instance that
 * is passed once to WorkDataSerializer.serialize when the companion is initialised.
 */
package com.zenritec.app.ui

import java.util.Objects

class DataMap {
    @JvmField
    val values = HashMap<String, Any?>()

    constructor(other: DataMap) {
        values.putAll(other.values)
    }

    constructor(map: LinkedHashMap<String, Any?>) {
        values.putAll(map)
    }

    fun getProgress(defaultValue: Int): Int {
        val value = values["progress"]
        // A Long, or any other non-Int, stored under "progress" also yields defaultValue.
        return if (value is Int) value else defaultValue
    }

    fun getLong(key: String): Long {
        val value = values[key]
        // Absent keys and non-Long values both give 0, so a stored 0L cannot be told apart from no
        // entry.
        return if (value is Long) value else 0L
    }

    fun getString(key: String): String? {
        val value = values[key]
        return if (value is String) value else null
    }

    fun hasString(key: String): Boolean {
        return values[key] is String
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DataMap::class != other::class) return false

        val otherValues = (other as DataMap).values

        // Key sets are compared first, so a key mapped to null never equals a missing key.
        if (values.keys != otherValues.keys) return false

        for (key in values.keys) {
            val value1 = values[key]
            val value2 = otherValues[key]
            if (value1 == null || value2 == null) {
                if (value1 != value2) return false
            } else if (value1 is Array<*> && value2 is Array<*>) {
                if (!value1.contentDeepEquals(value2)) return false
            } else if (value1 != value2) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var hashCode = 0
        for (entry in values.entries) {
            val value = entry.value
            // Array entries hash as the key hash xor the deep content hash, the same shape as a
            // map entry's hash, so content-equal arrays add equal terms. Summing the terms makes
            // the result independent of iteration order.
            hashCode += if (value is Array<*>) {
                Objects.hashCode(entry.key) xor value.contentDeepHashCode()
            } else {
                entry.hashCode()
            }
        }
        return hashCode * 31
    }

    override fun toString(): String {
        return "Data {" +
            values.entries.joinToString(
                transform = LambdaSwitch(6)
            ) +
            "}"
    }

    companion object {
        @JvmField
        val serializer = WorkDataSerializer(null)

        @JvmField
        val EMPTY = DataMap(LinkedHashMap<String, Any?>()).also { WorkDataSerializer.serialize(it) }
    }
}
