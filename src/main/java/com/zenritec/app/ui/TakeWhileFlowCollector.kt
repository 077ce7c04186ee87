/*
 * Collects the owner's flow while WhileCondition holds, forwarding items through DistinctCollector
 * with a shared int seeded at Int.MIN_VALUE.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile

class TakeWhileFlowCollector(private val owner:FlowOwner){
suspend fun collect(collector:FlowCollector<List<Any?>>){var p=Int.MIN_VALUE
owner.flow.takeWhile(WhileCondition(2,0,null)).collect(DistinctCollector(collector,Ref.IntRef().apply{element=p}))}
}
