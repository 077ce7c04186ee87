/*
 * Compose content lambda that lays out the video player area within the given constraints. The
 * expanded flag sets the geometry: player height, width and vertical offset are derived once and
 * shared by every part. When the area is expanded and not fullscreen, a box hosting DetailsPanel
 * is emitted. When it is collapsed, a clickable bar with title, uploader and a close button is
 * emitted instead. The player box is always emitted last. Every node follows the same sequence:
 * start, create or reuse, set policy, locals, key hash and modifier, compose children, end.
 */
package com.zenritec.app.ui

/**
 * Content of the player area: the details panel under the expanded player,
 * the mini-player bar while collapsed, and the player box itself.
 */
class VideoCardContent(
    val isExpanded: Boolean,
    val bottomInset: Float,
    val onMiniPlayerClick: Function0<*>,
    val fullscreenState: ObservableState,
    val viewModel: HomeViewModel2,
    val video: VideoDetails,
    val onVideoSelect: Function1<*, *>,
    val onItemAction: Function1<*, *>,
    val onClose: Function0<*>,
    val onPlayerClick: Function0<*>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is the ConstraintsScope that gives max width and height, p2 the composer and p3 the
     * change flags; any other types make these casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val shape = ShapesHolder.rectangle
        val scope = p1 as ConstraintsScope
        val composer = p2 as UiComposer
        var changed = p3 as Int
        // When neither bit of 6 is set, the caller has not reported whether scope changed, so the
        // composer compares it: 4 records a change and 2 records none.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // shouldExecute receives bit 1 and whether the flags masked with 0x13 differ from 18,
        // which is their value when scope was reported unchanged; when it returns false,
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            // width is a var because the collapsed case narrows it to 106 for the player box.
            var width = scope.maxWidth()
            val height = scope.maxHeight()
            val expanded = isExpanded
            val fullscreen = fullscreenState
            // Expanded: full height in fullscreen, 16:9 of the width otherwise; collapsed: a 60 dp bar
            val playerHeight: Float = if (expanded) {
                // Example: a width of 360, expanded and not fullscreen, gives a player height of
                // 0.5625 × 360 = 202.5.
                if (fullscreen.value as Boolean) height else 0.5625f * width
            } else {
                60f
            }
            // When collapsed, the player shrinks to a 106 by 60 box over the left end of the bar;
            // for example, height 800 and bottomInset 48 give an offset of 800 − 60 − 48 = 692.
            if (!expanded) {
                width = 106f
            }
            // Collapsed player sits above the bottom inset
            val playerOffset: Float = if (expanded) 0f else height - 60 - bottomInset
            val video = this.video
            val itemAction = onItemAction
            val topStart = Alignments.topStart
            val modifier = ModifierCompanion.instance
            // Each branch opens a replace group with its own key, and the empty group keeps slots
            // aligned, so toggling expanded or fullscreen replaces the panel instead of mixing its
            // slots with later content.
            if (expanded && !(fullscreen.value as Boolean)) {
                composer.startReplaceGroup(-1112521476)
                // The panel fills the box and is padded by playerHeight, so the details start
                // below the player, which is emitted later at offset 0 with that height.
                val panelModifier = Backgrounds.background(
                    ModifierHelpers.paddingWithDefaults(Sizes.fillMaxSize(modifier, 1.0f), 0.0f, playerHeight, 0.0f, 0.0f, 13),
                    Colors.fromArgb(4279176975L),
                    shape
                )
                val policy = BoxLayouts.boxPolicy(topStart, false)
                val keyHash = composer.compoundKeyHash()
                // Folds the 64-bit compound key into an Int by XOR of its high and low halves; for
                // example, 0x0000000100000002 gives 3.
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierHelpers.materialize(composer, panelModifier)
                val constructor = NodeSetters.constructor
                // Nodes can only be emitted through an applier; without one, the error helper runs
                // and the NullPointerException stops composition.
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // First composition creates the node, and recomposition reuses the one already in
                // the slot table.
                if (composer.inserting()) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // Policy, locals, key hash, reconcile and modifier are all applied before
                // DetailsPanel emits its children into this node.
                NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap)
                NodeUpdater.set(composer, hash, NodeSetters.setKeyHash)
                NodeUpdater.reconcile(composer, NodeSetters.onDeactivate)
                NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                DetailsPanel.render(viewModel, video, onVideoSelect, itemAction, composer, 0)
                // endNode closes the node opened by startReusableNode, so every start must be
                // matched by one end.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1112102480)
                composer.endReplaceGroup()
            }
            val empty = SlotMarkers.empty
            if (!expanded) {
                composer.startReplaceGroup(-1112006318)
                val barModifier = Backgrounds.background(
                    Offsets.offset(Sizes.height(Sizes.fillMaxWidth(modifier, 1.0f), 60f), 0f, playerOffset),
                    Colors.fromArgb(4280361249L),
                    shape
                )
                val onClick = onMiniPlayerClick
                val clickChanged = composer.changed(onClick)
                var clickAction = composer.rememberedValue()
                // The click lambda is rebuilt only on first composition or when onMiniPlayerClick
                // changes, so otherwise the clickable modifier keeps the same callback.
                if (clickChanged || clickAction === empty) {
                    clickAction = ClickAction(1, onClick)
                    composer.updateRememberedValue(clickAction)
                }
                val clickableModifier = Clickables.clickable(barModifier, false, null, clickAction as Function0<*>, 15)
                val rowPolicy = RowLayouts.rowPolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash()
                val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocalMap = composer.currentLocalMap()
                val rowModifier = ModifierHelpers.materialize(composer, clickableModifier)
                val constructor = NodeSetters.constructor
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting()) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                NodeUpdater.set(composer, rowLocalMap, setLocalMap)
                val setKeyHash = NodeSetters.setKeyHash
                NodeUpdater.set(composer, rowHash, setKeyHash)
                val onDeactivate = NodeSetters.onDeactivate
                NodeUpdater.reconcile(composer, onDeactivate)
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(composer, rowModifier, setModifier)
                // The 106-wide spacer reserves the space that the 106 by 60 player box covers,
                // since that box sits at the same offset as the bar.
                Spacers.spacer(composer, Sizes.width(modifier, 106f))
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // Weight 1 lets the text column take the row width left between the spacer and the
                // close button, with 8 of horizontal padding.
                val columnModifier = ModifierHelpers.symmetricPaddingWithDefaults(
                    WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), 8f, 0.0f, 2
                )
                val columnPolicy = ColumnLayouts.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash()
                val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocalMap = composer.currentLocalMap()
                val columnMaterialized = ModifierHelpers.materialize(composer, columnModifier)
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting()) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                NodeUpdater.set(composer, columnLocalMap, setLocalMap)
                ComposeHelpers.setKeyHashAndReconcile(columnHash, composer, setKeyHash, composer, onDeactivate)
                NodeUpdater.set(composer, columnMaterialized, setModifier)
                val name = video.name
                val titleColor = ColorValues.white
                val localTypography = TypographyLocals.localTypography
                // Both text styles are read from the current local typography, so they follow
                // whatever theme is provided above this content.
                val titleStyle = (composer.consume(localTypography) as TypographySet).bodyMedium
                // The title uses ellipsis overflow, so a long name is cut off inside the bar.
                Texts.text(
                    name, null, titleColor, 0L, null, 0L, null, 0L, Overflows.ellipsis, false, 1, 0,
                    titleStyle, composer, 384, 24960, 110586
                )
                val uploaderName = video.uploaderName
                Texts.text(
                    uploaderName, null, ColorValues.gray, 0L, null, 0L, null, 0L, 0, false, 1, 0,
                    (composer.consume(localTypography) as TypographySet).bodySmall, composer, 384, 24576, 114682
                )
                // The first endNode closes the column; the close button is then emitted into the
                // row, which the second endNode closes.
                composer.endNode()
                IconButtons.iconButton(onClose, null, false, null, null, SingletonLambdas.iconContent, composer, 1572864, 62)
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1111116432)
                composer.endReplaceGroup()
            }
            // The player box is emitted in every case, after the panel and the bar; it is full
            // width or 106, playerHeight tall, and offset by 0 or playerOffset.
            val playerModifier = Offsets.offset(Sizes.height(Sizes.width(modifier, width), playerHeight), 0f, playerOffset)
            val policy = BoxLayouts.boxPolicy(topStart, false)
            val keyHash = composer.compoundKeyHash()
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = ModifierHelpers.materialize(composer, playerModifier)
            val constructor = NodeSetters.constructor
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap)
            NodeUpdater.set(composer, hash, NodeSetters.setKeyHash)
            NodeUpdater.reconcile(composer, NodeSetters.onDeactivate)
            NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
            val fillModifier = Sizes.fillMaxSize(modifier, 1.0f)
            val actionChanged = composer.changed(itemAction)
            var actionCallback = composer.rememberedValue()
            // ForwardingCallback is rebuilt only on first composition or when onItemAction
            // changes; remembered slots are read in call order, so reordering these remember steps
            // shifts which slot each one reads.
            if (actionChanged || actionCallback === empty) {
                actionCallback = ForwardingCallback(2, itemAction)
                composer.updateRememberedValue(actionCallback)
            }
            val isFullscreen = fullscreen.value as Boolean
            // The fullscreen setter is created once, on first composition, and reused on every
            // later recomposition.
            var fullscreenSetter = composer.rememberedValue()
            if (fullscreenSetter === empty) {
                fullscreenSetter = StateSetter(fullscreen, 13)
                composer.updateRememberedValue(fullscreenSetter)
            }
            // The player receives the fill modifier, both remembered callbacks, the current
            // fullscreen flag and !expanded.
            PlayerViews.player(
                video, fillModifier, onPlayerClick, actionCallback as Function1<*, *>, isFullscreen,
                fullscreenSetter as Function1<*, *>, !expanded, composer, 1769520
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // Function3 must return a value, so Unit is returned after either path.
        return Unit
    }
}
