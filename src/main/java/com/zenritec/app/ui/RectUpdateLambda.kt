/*
 * Writes four edge coordinates into the reporter's shared bounds, then passes the owner, the
 * item's key and those updated bounds to the reporter's callback.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class RectUpdateLambda(val reporter: BoundsReporter, val state: ItemView) :
    Lambda<Unit>(4), Function4<Number, Number, Number, Number, Unit> {

    override fun invoke(left: Number, top: Number, right: Number, bottom: Number) {
        reporter.bounds.set(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        reporter.callback.onBoundsChanged(reporter.owner, state.key, reporter.bounds)
    }
}
