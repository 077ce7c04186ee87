/*
 * Runs with new layout coordinates: it stores them on the view model and, when readonly is true,
 * refreshes toolbar and handle visibility from the handle state, reports the focused rect, then
 * forwards layout geometry to the platform service. Geometry is sent only when a layout result, an
 * input session, focus, attached inner coordinates and decoration coordinates are all present.
 */
package com.zenritec.app.ui

class ConfigFlowInvoker(
    @JvmField val viewModel: TextFieldState,
    @JvmField val readonly: Boolean,
    @JvmField val enabled: SelectionGate,
    @JvmField val cursorState: TimeSource,
    @JvmField val selectionState: TextFieldOutput,
    @JvmField val scope: ScopeProvider
) : ((Coordinates) -> Unit) {

    override fun invoke(coordinates: Coordinates) {
        // Only the state holder is captured here; its value is written later in each handle-state
        // branch.
        val showCursorHandle = viewModel.showCursorHandle
        viewModel.layoutCoordinates = coordinates
        viewModel.layoutResult()?.innerCoordinates = coordinates
        if (readonly) {
            if (viewModel.handleState() == HandleState.Selection) {
                // The cast fails if the toolbar flag holds anything but a Boolean; the toolbar
                // shows only when that flag is true and the gate reports focus.
                if (viewModel.showFloatingToolbar.value as Boolean && enabled.isFocused()) {
                    cursorState.showToolbar()
                } else {
                    cursorState.hideToolbar()
                }
                viewModel.showSelectionHandleStart.value = isHandleVisible(cursorState, true)
                viewModel.showSelectionHandleEnd.value = isHandleVisible(cursorState, false)
                // In selection mode the cursor handle value follows whether the current selection
                // is collapsed.
                showCursorHandle.value = isCollapsed(selectionState.selection)
            } else if (viewModel.handleState() == HandleState.Cursor) {
                showCursorHandle.value = isHandleVisible(cursorState, true)
            }
            notifyFocusedRect(viewModel, selectionState, scope)
            val layoutResult = viewModel.layoutResult()
            if (layoutResult != null) {
                val session = viewModel.inputSession
                if (session != null && viewModel.hasFocus()) {
                    val inner = layoutResult.innerCoordinates
                    if (inner != null && inner.isAttached()) {
                        val decoration = layoutResult.decorationCoordinates
                        if (decoration != null) {
                            val layout = layoutResult.value
                            val transform = CoordinatesTransform(inner, 5)
                            val visible = visibleBounds(inner)
                            // Decoration bounds are taken relative to the inner coordinates.
                            val decorationBounds = inner.localBoundingBoxOf(decoration, false)
                            // Only the currently active session receives layout updates
                            if (session.service.currentSession.get() == session) {
                                session.platformService.updateLayout(
                                    selectionState, scope, layout, transform, visible, decorationBounds
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
