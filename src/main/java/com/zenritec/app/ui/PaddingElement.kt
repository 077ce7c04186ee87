/*
 * Modifier element whose padding is always zero; equality compares padding by reference, the hash
 * by value.
 */
package com.zenritec.app.ui

internal class PaddingElement : ModifierNodeBase(LayoutDefaults.defaultSpec) {
    val padding: PaddingValues = PaddingValues.ZERO

    override fun equals(other: Any?): Boolean = (other as? PaddingElement)?.padding === padding

    override fun hashCode(): Int = padding.hashCode()
}
