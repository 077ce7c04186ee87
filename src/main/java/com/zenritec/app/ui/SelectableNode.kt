/*
 * A BaseNode that takes a Callback5 and exposes its active, expanded and selected flags.
 */
package com.zenritec.app.ui

interface SelectableNode : BaseNode {
    fun setCallback(callback: Callback5)
    val isActive: Boolean
    val isExpanded: Boolean
    val isSelected: Boolean
}
