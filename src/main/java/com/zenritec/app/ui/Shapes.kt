/*
 * Holds five corner shapes, from extraSmall to extraLarge, each defaulting to the matching
 * ShapeDefaults value. Equality, hashing and the text form are all based on the values of those
 * five fields.
 */
package com.zenritec.app.ui

/**
 * Corner shapes for components, from [extraSmall] to [extraLarge].
 */
class Shapes(
    val extraSmall: CornerBasedShape = ShapeDefaults.extraSmall,
    val small: CornerBasedShape = ShapeDefaults.small,
    val medium: CornerBasedShape = ShapeDefaults.medium,
    val large: CornerBasedShape = ShapeDefaults.large,
    val extraLarge: CornerBasedShape = ShapeDefaults.extraLarge
) {

    /**
     * Compares the fields in size order and stops at the first mismatch. Two distinct instances
     * holding equal shapes are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false

        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false

        return true
    }


    /**
     * Folds the five field hashes with the multiplier 31, in the same order that equals uses, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        return result
    }


    override fun toString(): String {
        return "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, " +
                "large=$large, extraLarge=$extraLarge)"
    }
}
