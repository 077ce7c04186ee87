/*
 * Declares the contract a layout host fulfils. It covers node lifecycle callbacks (attach, detach,
 * reuse, move, deactivation), measure and layout requests, layer creation, coordinate conversion,
 * pointer and focus handling, and access to shared services such as density, fonts, clipboard and
 * autofill. Because it extends PointerInputManager, any implementation also takes part in pointer
 * input.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext

interface LayoutOwner : PointerInputManager {
    fun onNodeAttached(node: LayoutNode)

    fun onNodeDetached(node: LayoutNode)

    /**
     * Suspends while the session runs. The block's types are erased, so the caller and the
     * implementation must agree on what it receives.
     */
    suspend fun startInputSession(block: Function2<*, *, *>): Any?

    fun onLayoutChange(node: LayoutNode)

    val root: LayoutNode

    val sharedDrawScope: SharedDrawScope

    val rectManager: RectManager

    val density: Density

    val hapticFeedBack: HapticFeedback?

    val layoutDirection: LayoutDirection

    val semanticsOwner: PlayerSessionFactory

    val clipboard: Clipboard

    val autofill: Autofill?

    val autofillTree: AutofillTree

    val modifierLocalManager: ModifierLocalManager

    val textToolbar: TextToolbar

    val viewConfiguration: ViewConfiguration

    val fontFamilyResolver: FontSource.CacheKeyBuilder

    val fontLoader: FontEntry.Loader

    val localeList: LocaleList

    val pointerIconService: PointerIconService

    fun onNodeIdChanged(index: Int, node: LayoutNode)

    fun onNodeMoved(index: Int, node: LayoutNode)

    fun onNodeDeactivated(node: LayoutNode)

    fun requestOnPositionedCallback(node: LayoutNode)

    fun forceMeasureSubtree(node: LayoutNode)

    fun onNodeReused(layoutNode: LayoutNode)

    /**
     * Measures one node against constraints carried as a raw Long.
     */
    fun measureNodeWithConstraints(layoutNode: LayoutNode, constraints: Long)

    fun measureAndLayout()

    fun sendApplyNotifications()

    fun dispatchOnPositionedCallbacks()

    fun requestRelayout(layoutNode: LayoutNode, forceRequest: Boolean)

    fun scheduleRelayout(layoutNode: LayoutNode, forceRequest: Boolean, scheduleMeasure: Boolean)

    /**
     * Takes forceRequest and forceRemeasure as separate flags, so a host can tell a forced request
     * apart from a forced remeasure.
     */
    fun requestRemeasure(
        layoutNode: LayoutNode,
        forceRequest: Boolean,
        scheduleMeasure: Boolean,
        forceRemeasure: Boolean
    )

    fun createLayer(
        block: Function2<*, *, *>,
        invalidateParentLayer: LayerInvalidator,
        drawBlock: ItemLayer
    ): NodeLayer

    fun registerEndApplyListener(listener: () -> Unit)

    val showLayoutBounds: Boolean

    fun setShowLayoutBounds(show: Boolean)

    fun applyScale(scale: Float)

    val windowInfo: WindowInfo

    val placementScope: PlacementScope

    /**
     * Positions cross this interface as Long values in both directions.
     */
    fun calculateLocalPosition(position: Long): Long

    fun calculatePositionInWindow(position: Long): Long

    fun onPointerEvent(event: PointerEvent)

    fun setDrawingEnabled(enabled: Boolean)

    fun clearFocus()

    fun onEndApplyChanges()

    fun getFocusOwner(): FocusOwner

    fun getInputModeManager(): PageSizeProvider

    fun getAccessibilityManager(): Marker21

    fun getOutOfFrameExecutor(): ResultCallback2

    fun getSnapshotObserver(): SnapshotObserver

    fun getSoftwareKeyboardController(): SoftwareKeyboardController

    fun getTextInputService(): TextInputService

    val graphicsContext: GraphicsContext?

    val clipboardManager: ClipboardManager?

    val dragAndDropManager: DragAndDropManager?

    val autofillManager: AutofillManager

    val retainedValuesStore: RetainedValuesStore

    val coroutineContext: CoroutineContext?

    fun interface FrameCallback {
        // FrameCallback is a fun interface, so a lambda can implement this single method.
        fun onFrameReady()
    }
}
