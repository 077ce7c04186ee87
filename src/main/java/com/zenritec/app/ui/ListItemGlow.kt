/*
 * Holds six glow values, one for each combination of list item state, and gives them value
 * semantics. Two instances are equal only when all six glows are pairwise equal, and the hash is
 * built from the same six fields, so equal instances always hash alike.
 */
package com.zenritec.app.ui

class ListItemGlow(
    val glow: Glow,
    val focusedGlow: Glow,
    val pressedGlow: Glow,
    val selectedGlow: Glow,
    val focusedSelectedGlow: Glow,
    val pressedSelectedGlow: Glow,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ListItemGlow
        if (glow != other.glow) return false
        if (focusedGlow != other.focusedGlow) return false
        if (pressedGlow != other.pressedGlow) return false
        if (selectedGlow != other.selectedGlow) return false
        if (focusedSelectedGlow != other.focusedSelectedGlow) return false
        if (pressedSelectedGlow != other.pressedSelectedGlow) return false
        return true
    }

    override fun hashCode(): Int {
        // Each later field is folded in as 31 * result plus its hash, so field order matters and
        // swapping two glows usually changes the hash.
        var result = glow.hashCode()
        result = 31 * result + focusedGlow.hashCode()
        result = 31 * result + pressedGlow.hashCode()
        result = 31 * result + selectedGlow.hashCode()
        result = 31 * result + focusedSelectedGlow.hashCode()
        result = 31 * result + pressedSelectedGlow.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListItemGlow(glow=$glow, focusedGlow=$focusedGlow, pressedGlow=$pressedGlow, selectedGlow=$selectedGlow" +
            ", focusedSelectedGlow=$focusedSelectedGlow, pressedSelectedGlow=$pressedSelectedGlow)"
    }
}
