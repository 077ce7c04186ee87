/*
 * Creates a ThemeAwareNode from ThemeDefaults.base with the current illuminant, and update
 * re-reads the source only after the illuminant changes. All instances are equal regardless of
 * callback, and they hash by the current illuminant.
 */
package com.zenritec.app.ui

private class ThemeAwareElement(
    val callback: (Any?) -> Any?
) : NodeElement<ThemeAwareNode>() {
    override fun create(): ThemeAwareNode = ThemeAwareNode(ThemeDefaults.base).apply {
        illuminant = Illuminants.current
    }

    override fun ThemeAwareNode.update() {
        // This is an identity check, so a new but equal illuminant still counts as a change.
        if (illuminant !== Illuminants.current) {
            illuminant = Illuminants.current
            source?.let { source ->
                if (source.value != lastValue) {
                    lastValue = source.value
                    refreshValue()
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeAwareElement) return false
        return true
    }

    override fun hashCode(): Int {
        return Illuminants.current.hashCode()
    }
}
