/*
 * Declares a measure scope that builds measure results from a size, alignment lines and a
 * placement block, plus a variant that also takes a click callback.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.ui.layout.MeasureScope

@LayoutScopeMarker
interface LayoutFactory2 : MeasureScope {
    fun create(
        width: Int,
        height: Int,
        alignmentLines: Map<*, *>,
        placeChildrenBlock: Function1<*, *>,
    ): MeasureResult

    fun createViewWithClick(
        width: Int,
        height: Int,
        alignmentLines: Map<*, *>,
        placeChildrenBlock: Function1<*, *>,
        onClick: Function1<*, *>,
    ): MeasureResult
}
