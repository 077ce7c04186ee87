/*
 * Compares by its integer code and prints 0 as "Difference" and INTERSECT as "Intersect".
 */
package com.zenritec.app.ui

class SetOperation private constructor(val value: Int) {
    companion object {
        val INTERSECT = 1
    }
    override fun equals(other: Any?): Boolean = other is SetOperation && value == other.value
    override fun hashCode(): Int = value
    override fun toString(): String = when (value) { 0 -> "Difference"; INTERSECT -> "Intersect"; else -> "Unknown" }
}
