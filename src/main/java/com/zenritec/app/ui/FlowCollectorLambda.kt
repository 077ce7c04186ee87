/*
 * Offers four suspend invoke overloads, resolved at compile time by argument types; every body is
 * empty, so each call returns at once.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorLambda(private val kind: Int) {
    suspend fun invoke(collector: FlowCollector<*>, t: Throwable) { }
    suspend fun invoke(scope: CoroutineScope, value: ColorValue) { }
    suspend fun invoke(sv: GestureScope, value: ColorValue) { }
    suspend fun invoke(scope: CoroutineScope, pos: Number) { }
}
