/*
 * Carries one pf7 value into vr4 nodes: a() makes a fresh node holding it, and t() reuses a node,
 * calling T1() and replacing M only when the held value differs. Equality and hash depend on
 * element alone.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.b77
import com.zenritec.app.ui.l77
import com.zenritec.app.ui.pf7
import com.zenritec.app.ui.vr4

internal class ModifierElement(
    val element: pf7,
) : l77() {

    override fun a(): b77 {
        val node = vr4()
        node.M = element
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierElement) return false
        if (other.element != element) return false
        return true
    }

    override fun hashCode(): Int = element.hashCode() * 31

    override fun t(node: b77) {
        val current = (node as vr4).M
        val target = element
        if (current != target) {
            node.T1()
            node.M = target
        }
    }
}
