/*
 * Holds a minimum, a maximum and a constrained flag; merge adds the minima with PackedOffset.add,
 * keeps the larger maximum and ORs the flags.
 */
package com.zenritec.app.ui

class MinMaxBounds(
    val minimum: Long,
    val maximum: Long,
    val constrained: Boolean
) {
    infix fun merge(that: MinMaxBounds): MinMaxBounds {
        return MinMaxBounds (
                minimum = PackedOffset.add(this.minimum, that.minimum),
                maximum = maxOf(this.maximum, that.maximum),
                constrained = this.constrained || that.constrained
                )
    }
}
