package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

class StateChannelCollector(private val stateRef:Ref.ObjectRef<LoadState2?>,private val source:LayoutNode){
suspend fun collect(onState:(LoadState2.Loading)->Unit){
// Loops until a VelocityEvent or FailedState arrives; only Loading states reach onState.
while(true){
when(val cur=stateRef.element){
is LoadState2.VelocityEvent->return
is FailedState->return
is LoadState2.Loading->onState(cur)
else->{}
}
// Without a channel the state falls back to null
stateRef.element=source.stateChannel?.receive() as LoadState2?
}
}
}
