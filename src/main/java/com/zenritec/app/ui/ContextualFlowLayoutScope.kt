/*
 * Deprecated, experimental layout scope that adds nothing beyond its ButtonScope parent.
 */
package com.zenritec.app.ui

@LayoutScopeMarker
@StableScope
@ExperimentalLayoutApi
@Deprecated(
    "ContextualFlowLayouts are no longer maintained",
)
interface ContextualFlowLayoutScope : ButtonScope {
}
