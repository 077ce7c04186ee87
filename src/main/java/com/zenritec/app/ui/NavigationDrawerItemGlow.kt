/*
 * Holds six `Glow` values, one for the plain state and one for each focused, pressed and selected
 * combination. Two instances are equal only when all six match, and the hash and string forms use
 * the same six fields in the same order.
 */
package com.zenritec.app.ui

public class NavigationDrawerItemGlow(
    public val glow: Glow,
    public val focusedGlow: Glow,
    public val pressedGlow: Glow,
    public val selectedGlow: Glow,
    public val focusedSelectedGlow: Glow,
    public val pressedSelectedGlow: Glow
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so an instance of a subclass never equals a plain instance.
        if (other == null || javaClass != other.javaClass) return false
        other as NavigationDrawerItemGlow
        if (glow != other.glow) return false
        if (focusedGlow != other.focusedGlow) return false
        if (pressedGlow != other.pressedGlow) return false
        if (selectedGlow != other.selectedGlow) return false
        if (focusedSelectedGlow != other.focusedSelectedGlow) return false
        return pressedSelectedGlow == other.pressedSelectedGlow
    }

    override fun hashCode(): Int {
        // Fields are folded in with a multiplier of 31 in a fixed order, so swapping two differing
        // glows changes the hash.
        var result = glow.hashCode()
        result = 31 * result + focusedGlow.hashCode()
        result = 31 * result + pressedGlow.hashCode()
        result = 31 * result + selectedGlow.hashCode()
        result = 31 * result + focusedSelectedGlow.hashCode()
        result = 31 * result + pressedSelectedGlow.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigationDrawerItemGlow(glow=" + glow + ", focusedGlow=" + focusedGlow + ", pressedGlow=" + pressedGlow +
            ", selectedGlow=" + selectedGlow + ", focusedSelectedGlow=" + focusedSelectedGlow +
            ", pressedSelectedGlow=" + pressedSelectedGlow + ")"
    }
}
