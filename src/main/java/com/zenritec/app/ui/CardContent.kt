/*
 * Renders one history entry as a tile by driving the UI composer directly. invoke receives the
 * scope, the composer and the change flags, picks a layout by variant, and builds nested layout
 * nodes that must be started and ended in matching order. Each node follows the same sequence:
 * check the applier, start a reusable node, create it when inserting or reuse it otherwise, then
 * set the measure policy, local map, key hash, attach hook and modifier. The card variants stack a
 * 16:9 artwork box (an image plus a progress track) over text, while the other variant puts the
 * artwork and a text column side by side. When the composer says not to execute, the whole group
 * is skipped.
 */
package com.zenritec.app.ui

/**
 * Content of a history entry tile. [variant] selects the layout:
 * 0 = card with artwork, progress bar, title and subtitle;
 * 1 = card with artwork, progress bar and title;
 * anything else = row with artwork beside the title and subtitle.
 */
class CardContent(
    @JvmField val item: HistoryEntity,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Arguments arrive untyped and each branch casts them: p1 to its scope, p2 to UiComposer and
     * p3 to the Int change flags, so a wrong type throws ClassCastException. Every branch returns
     * Unit. The alignments and empty modifier read here are shared by all three branches.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val bottomCenter = Alignments.bottomCenter
        val boxScope = BoxAligner.instance
        val topStart = Alignments.topStart
        val emptyModifier = ModifierRoot.empty
        val start = Alignments.start
        // Only 0 and 1 select cards; any other value, negatives included, falls to the row layout.
        when (variant) {
            0 -> {
                p1 as CardScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                // The first argument is bit 0 of changed. The second is true unless bits 0 and 4
                // read exactly 16: changed = 16 gives (16 and 0x11) = 16, so false, while changed
                // = 17 gives 17, so true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ComposeRuntime.marker
                    // Column holding the artwork box and the two text lines
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val columnKey = composer.currentKeyHash()
                    // Folds the 64-bit key hash into an Int by xoring its high half into its low
                    // half. For example, key 0x0000000100000002 becomes 0x0000000100000003, and
                    // toInt keeps 3.
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierUtils.materialize(composer, emptyModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    // Checked before each node is started; the error path runs when the composer
                    // has no applier.
                    if (composer.applier() == null) {
                        UiErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition the node is created from the factory; on recomposition
                    // the existing node is reused instead, so the setters below must run in both
                    // cases.
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The setters fetched here are reused by the nested artwork and track nodes,
                    // so they must be assigned before those nodes are built.
                    val setPolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setPolicy)
                    val setLocals = NodeSetters.setLocalMap
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    NodeUpdater.set(composer, columnHash, setKeyHash)
                    val onAttach = NodeSetters.onAttach
                    // The outer column sets its key hash and runs the attach hook as two steps;
                    // nested nodes pass both to LayoutHelpers.updateKeyHash instead.
                    NodeUpdater.run(composer, onAttach)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, columnModifier, setModifier)

                    // 16:9 artwork box
                    val artworkModifier = AspectRatios.aspectRatio(SizeModifiers.fillWidth(emptyModifier, 1.0f), 1.7777778f)
                    // Box content is aligned top-start; the image fills the whole box, and the
                    // track is aligned to the bottom through its own modifier.
                    val artworkPolicy = BoxLayouts.measurePolicy(topStart, false)
                    val artworkKey = composer.currentKeyHash()
                    val artworkHash = (artworkKey xor (artworkKey ushr 32)).toInt()
                    val artworkLocals = composer.currentLocalMap()
                    val artworkMaterialized = ModifierUtils.materialize(composer, artworkModifier)
                    if (composer.applier() == null) {
                        UiErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, artworkPolicy, setPolicy)
                    NodeUpdater.set(composer, artworkLocals, setLocals)
                    LayoutHelpers.updateKeyHash(artworkHash, composer, setKeyHash, composer, onAttach)
                    NodeUpdater.set(composer, artworkMaterialized, setModifier)
                    // The image fills the 16:9 box, so its height follows the card width: a width
                    // of 320 gives a height of 180.
                    ImageLoaders.asyncImage(item.artworkUrl, null, SizeModifiers.fillSize(emptyModifier, 1.0f), composer, 1573296, 4024)

                    // Progress track along the bottom edge of the artwork
                    val trackWidth = SizeModifiers.fillWidth(boxScope.align(emptyModifier, bottomCenter), 1.0f)
                    // This value sets both the track height and the subtitle's padding, so
                    // changing it moves both.
                    val gap = 4f
                    val trackSized = SizeModifiers.height(trackWidth, gap)
                    val trackColor = ColorValues.darkGray
                    val rectangle = UiShapes.rectangle
                    // The dark-gray rectangle is the unfilled part of the track; the accent box
                    // drawn inside it covers the played fraction.
                    val trackModifier = BackgroundModifiers.background(trackSized, trackColor, rectangle)
                    val trackPolicy = BoxLayouts.measurePolicy(topStart, false)
                    val trackKey = composer.currentKeyHash()
                    val trackHash = (trackKey xor (trackKey ushr 32)).toInt()
                    val trackLocals = composer.currentLocalMap()
                    val trackMaterialized = ModifierUtils.materialize(composer, trackModifier)
                    if (composer.applier() == null) {
                        UiErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, trackPolicy, setPolicy)
                    NodeUpdater.set(composer, trackLocals, setLocals)
                    LayoutHelpers.updateKeyHash(trackHash, composer, setKeyHash, composer, onAttach)
                    NodeUpdater.set(composer, trackMaterialized, setModifier)
                    // Progress is a percentage; fill the track by that fraction
                    val progress = item.progress
                    // Worked example: progress 45 fills 0.45 of the track width. Zero, negative
                    // values and NaN all fail the > 0 test and give 0. fillHeight 1.0 makes the
                    // fill as tall as the 4-unit track.
                    BoxLayouts.emptyBox(
                        BackgroundModifiers.background(
                            SizeModifiers.fillHeight(
                                SizeModifiers.fillWidth(emptyModifier, if (progress > 0.0f) progress / 100.0f else 0.0f),
                                1.0f
                            ),
                            ThemeColors.accent,
                            rectangle
                        ),
                        composer,
                        0
                    )
                    // Closes the track node first, then the artwork box. This order must mirror
                    // the two startReusableNode calls, or the texts below would be placed in the
                    // wrong parent.
                    composer.endNode()
                    composer.endNode()

                    val title = item.title
                    val titleColor = ColorValues.white
                    val typographyLocal = StyledTypography.local
                    // Typography is read from the composition local, so the title follows
                    // whichever StyledTypographySet is provided above this tile.
                    val titleStyle = (composer.consume(typographyLocal) as StyledTypographySet).titleStyle
                    // Only the second of the four padding values is non-zero: 8 here, and gap for
                    // the subtitle.
                    StyledTexts.text(
                        title, ModifierUtils.paddingSides(emptyModifier, 0.0f, 8f, 0.0f, 0.0f, 13), titleColor, 0L, null, 0L, null, 0L, 0, false, 2, 0, titleStyle, composer,
                        432, 24576, 114680
                    )
                    val subtitle = item.subtitle
                    val subtitleColor = ColorValues.gray
                    val subtitleStyle = (composer.consume(typographyLocal) as StyledTypographySet).labelStyle
                    StyledTexts.text(
                        subtitle, ModifierUtils.paddingSides(emptyModifier, 0.0f, gap, 0.0f, 0.0f, 13), subtitleColor, 0L, null, 0L, null, 0L, 0, false, 1, 0, subtitleStyle,
                        composer, 432, 24576, 114680
                    )
                    // Closes the outer column opened at the top of this branch.
                    composer.endNode()
                } else {
                    // No nodes are built or updated on this path.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Builds the same column, artwork and progress track as variant 0, but uses BasicTexts
            // and BasicTypography and shows only a title, padded 8 on all sides.
            1 -> {
                p1 as CardScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ComposeRuntime.marker
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val columnKey = composer.currentKeyHash()
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierUtils.materialize(composer, emptyModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        UiErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setPolicy)
                    val setLocals = NodeSetters.setLocalMap
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    NodeUpdater.set(composer, columnHash, setKeyHash)
                    val onAttach = NodeSetters.onAttach
                    NodeUpdater.run(composer, onAttach)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, columnModifier, setModifier)

                    val artworkModifier = AspectRatios.aspectRatio(SizeModifiers.fillWidth(emptyModifier, 1.0f), 1.7777778f)
                    val artworkPolicy = BoxLayouts.measurePolicy(topStart, false)
                    val artworkKey = composer.currentKeyHash()
                    val artworkHash = (artworkKey xor (artworkKey ushr 32)).toInt()
                    val artworkLocals = composer.currentLocalMap()
                    val artworkMaterialized = ModifierUtils.materialize(composer, artworkModifier)
                    if (composer.applier() == null) {
                        UiErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, artworkPolicy, setPolicy)
                    NodeUpdater.set(composer, artworkLocals, setLocals)
                    LayoutHelpers.updateKeyHash(artworkHash, composer, setKeyHash, composer, onAttach)
                    NodeUpdater.set(composer, artworkMaterialized, setModifier)
                    ImageLoaders.asyncImage(item.artworkUrl, null, SizeModifiers.fillSize(emptyModifier, 1.0f), composer, 1573296, 4024)

                    val trackWidth = SizeModifiers.fillWidth(boxScope.align(emptyModifier, bottomCenter), 1.0f)
                    // Here the track height is a literal 4, not a shared value.
                    val trackSized = SizeModifiers.height(trackWidth, 4f)
                    val trackColor = ColorValues.darkGray
                    val rectangle = UiShapes.rectangle
                    val trackModifier = BackgroundModifiers.background(trackSized, trackColor, rectangle)
                    val trackPolicy = BoxLayouts.measurePolicy(topStart, false)
                    val trackKey = composer.currentKeyHash()
                    val trackHash = (trackKey xor (trackKey ushr 32)).toInt()
                    val trackLocals = composer.currentLocalMap()
                    val trackMaterialized = ModifierUtils.materialize(composer, trackModifier)
                    if (composer.applier() == null) {
                        UiErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, trackPolicy, setPolicy)
                    NodeUpdater.set(composer, trackLocals, setLocals)
                    LayoutHelpers.updateKeyHash(trackHash, composer, setKeyHash, composer, onAttach)
                    NodeUpdater.set(composer, trackMaterialized, setModifier)
                    val progress = item.progress
                    BoxLayouts.emptyBox(
                        BackgroundModifiers.background(
                            SizeModifiers.fillHeight(
                                SizeModifiers.fillWidth(emptyModifier, if (progress > 0.0f) progress / 100.0f else 0.0f),
                                1.0f
                            ),
                            ThemeColors.accent,
                            rectangle
                        ),
                        composer,
                        0
                    )
                    composer.endNode()
                    // Closes the track and then the artwork box, matching variant 0's nesting.
                    composer.endNode()

                    val title = item.title
                    val titleColor = ColorValues.white
                    val titleStyle = (composer.consume(BasicTypography.local) as BasicTypographySet).titleStyle
                    BasicTexts.text(
                        title, ModifierUtils.paddingAll(emptyModifier, 8f), titleColor, 0L, null, null, null, 0L, null, 0L, 0, false, 2, 0, null, titleStyle, composer,
                        432, 3072, 57336
                    )
                    // Closes the column; this variant has no subtitle.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The row layout expects a SurfaceScope rather than a CardScope.
                p1 as SurfaceScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ComposeRuntime.marker
                    // Row: artwork on the left, text column on the right
                    val rowWidth = SizeModifiers.fillWidth(emptyModifier, 1.0f)
                    // The row spans the full width with 10 units of padding around its content,
                    // and the row policy centres children vertically.
                    val rowPadded = ModifierUtils.paddingAll(rowWidth, 10f)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
                    val rowKey = composer.currentKeyHash()
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ModifierUtils.materialize(composer, rowPadded)
                    val nodeFactory = NodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        UiErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, rowPolicy, setPolicy)
                    val setLocals = NodeSetters.setLocalMap
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    NodeUpdater.set(composer, rowHash, setKeyHash)
                    val onAttach = NodeSetters.onAttach
                    NodeUpdater.run(composer, onAttach)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, rowModifier, setModifier)
                    // The artwork is fixed at 160 wide; at 16:9 that makes it 90 high whatever the
                    // row width.
                    ImageLoaders.asyncImage(
                        item.artworkUrl, null, AspectRatios.aspectRatio(SizeModifiers.width(emptyModifier, 160f), 1.7777778f), composer, 432, 4088
                    )
                    // A 16-unit horizontal gap between the artwork and the text column.
                    Spacers.spacer(composer, SizeModifiers.width(emptyModifier, 16f))

                    // The text column nests inside the row and reuses the row's setters and node
                    // factory.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val columnKey = composer.currentKeyHash()
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierUtils.materialize(composer, emptyModifier)
                    if (composer.applier() == null) {
                        UiErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setPolicy)
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    LayoutHelpers.updateKeyHash(columnHash, composer, setKeyHash, composer, onAttach)
                    NodeUpdater.set(composer, columnModifier, setModifier)
                    // Unlike the card variants, title and subtitle pass null or 0 for modifier,
                    // colour and style.
                    BasicTexts.text(
                        item.title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 2, 0, null, null, composer, 0,
                        3072, 122878
                    )
                    BasicTexts.text(
                        item.subtitle, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                    // Closes the text column, then the row.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // Same skip path as the card variants.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
