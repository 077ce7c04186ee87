/*
 * Modifier element whose equality and hash depend only on padding. That padding is always
 * Padding.ZERO, so any two instances are equal.
 */
package com.zenritec.app.ui

class PaddingElement2 : ModifierNodeBase(InspectorDefaults.DEFAULT, 2, null) {

    val padding: Padding = Padding.ZERO

    override fun equals(other: Any?): Boolean {
        if (other !is PaddingElement2) return false
        return padding == other.padding
    }

    override fun hashCode(): Int = padding.hashCode()
}
