/*
 * Acts as a flow collector that forwards each value to one target method: kind 0 calls updateState
 * on a ListState2, and any other kind calls send on an EventChannel.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

class FlowDelegate(
	val target: Any,
	val kind: Int,
) : FlowCollector<Any?>, FunctionAdapter {

	override suspend fun emit(value: Any?): Unit = when (kind) {
		0 -> (target as ListState2).updateState(value as Strategy)
		else -> (target as EventChannel).send(value as PagingSource)
	}

	/**
	 * Equality and hashCode both rest on the function reference built from target and kind, so two
	 * delegates with the same target and kind compare equal.
	 */
	override fun equals(other: Any?): Boolean = other is FlowCollector<*>
		&& other is FunctionAdapter
		&& getFunctionDelegate() == other.getFunctionDelegate()

	override fun getFunctionDelegate(): Function<*> = when (kind) {
		0 -> AdaptedFunctionReference(
			2, target, ListState2::class.java, "updateState", "updateState(Lcoil/compose/AsyncImagePainter\$State;)V", 4
		)

		else -> FunctionReferenceImpl(
			2, target, EventChannel::class.java, "send", "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
		)
	}

	override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
