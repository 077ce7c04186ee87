/*
 * Holds the animation spec for a fade to zero alpha; equality, hashing and text form depend only
 * on that spec.
 */
package com.zenritec.app.ui

class FadeSpec(
    val animationSpec: AnimationSpec3,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeSpec) return false
        return animationSpec == other.animationSpec
    }

    // the target alpha of the fade is always 0
    override fun hashCode(): Int = 0.0f.hashCode() * 31 + animationSpec.hashCode()

    override fun toString(): String = "Fade(alpha=0.0, animationSpec=$animationSpec)"
}
