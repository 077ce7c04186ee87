/*
 * Returns one less than size as a Float; for example, 5 gives 4.0.
 */
package com.zenritec.app.ui

class SpacingLambda(val size: Int) : () -> Float {
    override fun invoke(): Float = (size - 1).toFloat()
}
