/*
 * Key whose equality uses this instance's comparator for key and == for payload; hashCode is
 * comparator.hash(key) * 31 plus the payload hash, so it follows the same two parts.
 */
package com.zenritec.app.ui

class CacheKey(
    @JvmField val key: Any?,
    @JvmField val comparator: KeyEquivalence,
    @JvmField val payload: ImageLoader
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheKey) {
            val that = other
            val item = that.key
            return this.comparator.areEquivalent(this.key, item) && this.payload == that.payload
        }
        return false
    }

    override fun hashCode(): Int {
        return (comparator.hash(key) * 31) + payload.hashCode()
    }
}
