/*
 * Deprecated interface that adds no members of its own to LayoutScope.
 */
package com.zenritec.app.ui

@ScopeMarker
@kotlin.Deprecated(message = "ContextualFlowLayouts are no longer maintained")
@Experimental
@StableMarker
public interface ContextualFlowLayout2 : LayoutScope
