/*
 * A text modifier node that passes measuring, all four intrinsic sizes and drawing straight to a
 * TextDelegate built from its constructor arguments. On placement it updates the selection
 * controller's quality with the placed owner and then releases the controller's source. It reports
 * a failure through DebugLogger when built without a selection controller, never asks for
 * automatic invalidation, and does nothing on refresh.
 */
package com.zenritec.app.ui

class SelectableTextModifier(text:AnnotatedText,
style:TextStyle2,
fontFamilyResolver:FontSource.CacheKeyBuilder,
onTextLayout:Function1<*,*>?=null,
overflow:Int=TextOverflowMode.DEFAULT,
softWrap:Boolean=true,
maxLines:Int=Int.MAX_VALUE,
minLines:Int=1,
placeholders:List<*>?=null,
onPlaceholderLayout:Function1<*,*>?=null,
private var selectionController:PlaybackController?=null,
color:TextColor?=null,
autoSize:AutoSizeConfig?=null,
private val onLayout:Function1<*,*>?=null):DelegatingModifierNode(),MeasurePolicy3,DrawingNode,PositionedNode{
/**
 * The delegate receives every text argument, including selectionController and onLayout, and is
 * added as a delegate before the init check runs.
 */
private val textDelegate=TextDelegate(text,style,fontFamilyResolver,onTextLayout,overflow,softWrap,maxLines,minLines,placeholders,onPlaceholderLayout,selectionController,color,autoSize,onLayout).also{addDelegate(it)}
init{if(selectionController==null){DebugLogger.fail("Do not use SelectionCapableStaticTextModifier unless selectionController != null")}}
override fun onPlaced(owner:PlayerFragment){selectionController?.let{it.quality=QualityState.update(it.quality,owner,null,2);it.source.release()}}
override fun autoInvalidate():Boolean=false
override fun onRefresh(){}
override fun measure(measure:MeasureDensity,measurable:MeasurableItem,constraints:Long):MeasureResult=textDelegate.measure(measure,measurable,constraints)
override fun minIntrinsicWidth(pVar:ExtractorSession,iVar:Buffer2,i:Int):Int=textDelegate.minIntrinsicWidth(pVar,iVar,i)
override fun draw(scope:DrawingScope)=textDelegate.draw(scope)
override fun minIntrinsicHeight(pVar:ExtractorSession,iVar:Buffer2,i:Int):Int=textDelegate.minIntrinsicHeight(pVar,iVar,i)
override fun maxIntrinsicWidth(pVar:ExtractorSession,iVar:Buffer2,i:Int):Int=textDelegate.maxIntrinsicWidth(pVar,iVar,i)
override fun maxIntrinsicHeight(pVar:ExtractorSession,iVar:Buffer2,i:Int):Int=textDelegate.maxIntrinsicHeight(pVar,iVar,i)
}
