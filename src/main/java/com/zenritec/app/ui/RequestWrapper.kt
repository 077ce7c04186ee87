/*
 * Wraps any value; equality and hashCode depend only on wrapped, while toString and TAG use the
 * NetworkRequestCompat name.
 */
package com.zenritec.app.ui

class RequestWrapper(
    val wrapped: Any? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestWrapper) return false

        if (wrapped != other.wrapped) return false

        return true
    }

    override fun hashCode(): Int {
        // A null wrapped value hashes to 0, and two wrappers holding null compare equal.
        return wrapped?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=$wrapped)"
    }

    companion object {
        val TAG: String = LogTags.tagWithPrefix("NetworkRequestCompat")
    }
}
