/*
 * Strategy whose build yields no RenderSource; all Empty values compare equal and share one fixed
 * hash.
 */
package com.zenritec.app.ui

object Empty : Strategy() {
    override fun build(): RenderSource? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Empty
    }

    override fun hashCode(): Int = -1515560141

    override fun toString(): String = "Empty"
}
