/*
 * Holds one pointer id and its position as a value, with equality, hash and text all built from
 * both fields.
 */
package com.zenritec.app.ui

// A pointer id paired with its position.
class PointerData internal constructor(
    val pointerId: Long,
    val position: ColorValue,
) {

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is PointerData) {
            false
        } else if (pointerId != other.pointerId) {
            false
        } else if (position != other.position) {
            false
        } else {
            true
        }

    /**
     * Both fields are combined with factor 31, so equal pointers, which need the same id and
     * position, get equal hashes.
     */
    override fun hashCode(): Int {
        var result = pointerId.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String =
        "Pointer(pointerId=$pointerId, position=$position)"
}
