package com.zenritec.app.ui

@LayoutScopeMarker
interface LayoutFactory2 : MeasureScope {
    fun create(
        width: Int,
        height: Int,
        alignmentLines: Map<*, *>,
        placeChildrenBlock: Function1<*, *>,
    ): MeasureResult

    /**
     * Same as create, but also takes an onClick function.
     */
    fun createViewWithClick(
        width: Int,
        height: Int,
        alignmentLines: Map<*, *>,
        placeChildrenBlock: Function1<*, *>,
        onClick: Function1<*, *>,
    ): MeasureResult
}
