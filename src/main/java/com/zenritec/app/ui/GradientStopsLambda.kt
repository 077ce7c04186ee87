/*
 * Wraps a fixed stops array as a two-argument function that delegates each call to
 * StopsRenderer.render.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class GradientStopsLambda(private val stops: Array<SessionGroup>) : Lambda<Any?>(2), Function2<RenderScope, Float, Any?> {
    override fun invoke(scope: RenderScope, value: Float): Any? = StopsRenderer.render(scope, true, stops, value)
}
