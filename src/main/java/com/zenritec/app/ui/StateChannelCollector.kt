package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

class StateChannelCollector(private val stateRef:Ref.ObjectRef<LoadState2?>,private val source:LayoutNode){
suspend fun collect(onState:(LoadState2.Loading)->Unit){
// Loops until a VelocityEvent or FailedState arrives or the source has no channel; only Loading states reach onState.
while(true){
when(val cur=stateRef.element){
is LoadState2.VelocityEvent->return
is FailedState->return
is LoadState2.Loading->onState(cur)
else->{}
}
// Without a channel the state falls back to null and collection ends
val ch=source.stateChannel
if(ch==null){stateRef.element=null;return}
stateRef.element=ch.receive() as LoadState2?
}
}
}
