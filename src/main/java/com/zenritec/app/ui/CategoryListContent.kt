/*
 * Draws one of two Compose contents chosen by mode. Mode 0 pads a vertical lazy list whose item
 * builder is remembered. Mode 1 lays out a category sheet: a header row, optional horizontal tabs
 * and an adaptive grid. The first constructor sets mode 0 and the second sets mode 1, and invoke
 * casts the shared untyped fields back to the types that constructor stored, so what a field holds
 * depends on mode. Both branches follow the same steps: decide from the flags whether to run,
 * rebuild remembered builders when their inputs change, and otherwise skip to the group end.
 */
package com.zenritec.app.ui

/**
 * Invoked with a layout argument, the composer and an Int flag set, in that order; it returns Unit
 * in both modes.
 */
class CategoryListContent : (Any?, Any?, Any?) -> Any? {
    /**
     * 0 selects the padded-list branch and any other value selects the sheet branch; only the
     * constructors set it.
     */
    val mode: Int
    val categories: Any?
    val scope: Any?
    val onSelect: MutableValueState
    val genres: Any?
    val selected: Any?
    val navigation: Any?
    val padding: Any?

    constructor(
        navigation: ListScrollState,
        categories: MutableValueState,
        scope: MutableValueState,
        genres: MutableValueState,
        selected: MutableValueState,
        onSelect: MutableValueState,
        padding: Function1<*, *>,
    ) {
        // Mode 0 stores the list inputs, and invoke later casts categories, scope, genres and
        // selected to ValueState.
        mode = 0
        this.categories = categories
        this.navigation = navigation
        this.padding = padding
        this.scope = scope
        this.genres = genres
        this.selected = selected
        this.onSelect = onSelect
    }

    constructor(
        categories: List<*>,
        scope: SelectionController,
        onSelect: MutableValueState,
        genres: List<*>,
        selected: SelectionModel,
        navigation: MutableValueState,
        padding: MutableValueState,
    ) {
        // Mode 1 keeps the two lists, the controller and the selection model that the tabs and the
        // grid use.
        mode = 1
        this.categories = categories
        this.scope = scope
        this.onSelect = onSelect
        this.genres = genres
        this.selected = selected
        this.navigation = navigation
        this.padding = padding
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns for an unfilled slot; it is compared below by
        // identity.
        val empty = ComposerMarkers.empty
        val base = ModifierChain.base
        when (mode) {
            0 -> {
                val categoriesState = categories as ValueState
                val scrollState = navigation as ListScrollState
                val onItem = padding as Function1<*, *>
                val scopeState = scope as ValueState
                val genresState = genres as ValueState
                val selectedState = selected as ValueState
                val paddingValues = p1 as PaddingSpec
                val composer = p2 as ComposerHandle
                var flags = p3 as Int
                // When bits 2 and 4 are both clear, the padding's change state is unknown, so the
                // composer is asked: the code sets 4 if the padding changed and 2 if it did not.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(paddingValues)) 4 else 2
                }
                // The second argument is false only when bits 16 and 2 are set and bit 1 is clear.
                // For example, incoming flags 16 with unchanged padding become 18 and give false,
                // while changed padding gives 20 and true.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val modifier = ModifierUtils.padding(base, paddingValues)
                    // Any changed input forces a new builder; the scroll state is compared by
                    // instance and the others with changed.
                    val invalid = composer.changed(categoriesState) or composer.changedInstance(scrollState) or
                        composer.changed(onItem) or composer.changed(scopeState) or composer.changed(genresState) or
                        composer.changed(selectedState)
                    var content = composer.rememberedValue()
                    // The builder is cached in the composer slot, so the lazy list keeps the same
                    // content lambda across recompositions until an input changes.
                    if (invalid || content === empty) {
                        val builder = ListContentBuilder(
                            scrollState, categoriesState, onItem, scopeState, onSelect, genresState, selectedState
                        )
                        composer.updateRememberedValue(builder)
                        content = builder
                    }
                    LazyLists.verticalList(
                        modifier, null, null, null, null, null, false, null, content as Function1<*, *>,
                        composer, 0, 510
                    )
                } else {
                    // When the branch does not execute, the previously emitted content stays in
                    // place.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val list = categories as List<*>
                val controller = scope as SelectionController
                val categoryList = genres as List<*>
                val selection = selected as SelectionModel
                val navState = navigation as MutableValueState
                val paddingState = padding as MutableValueState
                // Only the argument's type is checked; the scope is not used.
                p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val flags = p3 as Int
                // False only when bit 16 is set and bit 1 is clear; for example, flags 16 give
                // false and flags 17 give true.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The outer column has 28 padding on every side and holds the header, the
                    // optional tabs and the grid, in that order.
                    val outerModifier = ModifierUtils.paddingAll(base, 28f)
                    val top = Arrangements.top
                    val start = Alignments.start
                    val columnPolicy = ColumnPolicies.measurePolicy(top, start, composer, 0)
                    val columnHash = composer.compositeKeyHash()
                    // Folds the upper 32 bits of the key hash into the lower 32 before narrowing
                    // to Int.
                    val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierUtils.materialize(composer, outerModifier)
                    val factory = NodeSetters.nodeFactory
                    // A missing applier is reported before any node is started.
                    if (composer.applier() == null) {
                        InternalUtils.invalidApplier()
                    }
                    // Opens the outer column node. It stays open until the last endNode of this
                    // branch, so every nested node must be closed before that call.
                    composer.startReusableNode()
                    // On first insertion a node is created; otherwise the existing node is reused
                    // and only the updates below change it.
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    // Pushes measure policy, locals, key hash and modifier in that order, each
                    // with its setter. applyHook runs the key hash hook only after the hash has
                    // been set.
                    NodeUpdater.update(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    NodeUpdater.update(composer, columnLocals, setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    NodeUpdater.update(composer, columnKeyHash, setKeyHash)
                    val keyHashHook = NodeSetters.keyHashHook
                    NodeUpdater.applyHook(composer, keyHashHook)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.update(composer, columnModifier, setModifier)

                    // Full-width header row that places the title block and the close button at
                    // opposite ends.
                    val headerModifier = SizeModifiers.fillWidth(base, 1.0f)
                    val spaceBetween = Arrangements.spaceBetween
                    val centerVertically = Alignments.centerVertically
                    val headerPolicy = RowPolicies.measurePolicy(spaceBetween, centerVertically, composer, 54)
                    val headerHash = composer.compositeKeyHash()
                    val headerKeyHash = (headerHash xor (headerHash ushr 32)).toInt()
                    val headerLocals = composer.currentLocalMap()
                    val headerMaterialized = ModifierUtils.materialize(composer, headerModifier)
                    if (composer.applier() == null) {
                        InternalUtils.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, headerPolicy, setMeasurePolicy)
                    NodeUpdater.update(composer, headerLocals, setLocalMap)
                    // Combined key hash update and hook, used for each nested node in place of the
                    // two separate calls above.
                    ComposeHelpers.updateKeyHash(headerKeyHash, composer, setKeyHash, composer, keyHashHook)
                    NodeUpdater.update(composer, headerMaterialized, setModifier)

                    // One 10 value serves as the title row gap, the icon tile's corner radius and
                    // the tab spacing.
                    val spacing = 10f
                    val titleRowPolicy = RowPolicies.measurePolicy(
                        Arrangements.spacedBy(spacing), centerVertically, composer, 54
                    )
                    val titleRowHash = composer.compositeKeyHash()
                    val titleRowKeyHash = (titleRowHash xor (titleRowHash ushr 32)).toInt()
                    val titleRowLocals = composer.currentLocalMap()
                    val titleRowModifier = ModifierUtils.materialize(composer, base)
                    if (composer.applier() == null) {
                        InternalUtils.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, titleRowPolicy, setMeasurePolicy)
                    NodeUpdater.update(composer, titleRowLocals, setLocalMap)
                    ComposeHelpers.updateKeyHash(titleRowKeyHash, composer, setKeyHash, composer, keyHashHook)
                    NodeUpdater.update(composer, titleRowModifier, setModifier)

                    // A 36 square tile filled with the primary color at 15 percent alpha and
                    // rounded by the same 10 radius; it holds a centered 20 icon tinted with the
                    // primary color.
                    val iconBoxModifier = BackgroundModifiers.background(
                        SizeModifiers.size(base, 36f),
                        Colors.withAlpha(0.15f, ResourceColors.color(composer, com.vibox.play.R.color.bs_primary)),
                        Shapes.rounded(spacing)
                    )
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.center, false)
                    val boxHash = composer.compositeKeyHash()
                    val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                    val boxLocals = composer.currentLocalMap()
                    val boxModifier = ModifierUtils.materialize(composer, iconBoxModifier)
                    if (composer.applier() == null) {
                        InternalUtils.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, boxPolicy, setMeasurePolicy)
                    NodeUpdater.update(composer, boxLocals, setLocalMap)
                    ComposeHelpers.updateKeyHash(boxKeyHash, composer, setKeyHash, composer, keyHashHook)
                    NodeUpdater.update(composer, boxModifier, setModifier)
                    val icon = IconVectors.listIcon()
                    val tint = ResourceColors.color(composer, com.vibox.play.R.color.bs_primary)
                    IconComposables.icon(icon, null, SizeModifiers.size(base, 20f), tint, composer, 432, 0)
                    // Closes the icon box.
                    composer.endNode()

                    val textColumnPolicy = ColumnPolicies.measurePolicy(top, start, composer, 0)
                    val textColumnHash = composer.compositeKeyHash()
                    val textColumnKeyHash = (textColumnHash xor (textColumnHash ushr 32)).toInt()
                    val textColumnLocals = composer.currentLocalMap()
                    val textColumnModifier = ModifierUtils.materialize(composer, base)
                    if (composer.applier() == null) {
                        InternalUtils.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, textColumnPolicy, setMeasurePolicy)
                    NodeUpdater.update(composer, textColumnLocals, setLocalMap)
                    ComposeHelpers.updateKeyHash(textColumnKeyHash, composer, setKeyHash, composer, keyHashHook)
                    NodeUpdater.update(composer, textColumnModifier, setModifier)
                    val typography = TypographyLocals.local
                    // The title and caption styles are read from the typography local at each use.
                    val titleStyle = (composer.consume(typography) as TextStyles).title
                    val titleColor = ResourceColors.color(composer, com.vibox.play.R.color.viplay_text_primary)
                    val fonts = arrayOf(AppFonts.primary())
                    val fontList = FontList(fonts.asList())
                    TextComposables.text(
                        "Kategori & Genre", null, titleColor, 0L, null, TextWeight.semiBold, fontList, 0L, null, 0L,
                        0, false, 0, 0, null, titleStyle, composer, 196614, 0, 65434
                    )
                    // Uses the size of the genres list, not the categories list; with 8 entries
                    // the caption starts with 8.
                    val countText = "${categoryList.size} kategori tersedia"
                    val captionStyle = (composer.consume(typography) as TextStyles).caption
                    TextComposables.text(
                        countText, null, ResourceColors.color(composer, com.vibox.play.R.color.viplay_text_secondary),
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530
                    )
                    // These two calls close the text column first and then the title row.
                    composer.endNode()
                    composer.endNode()

                    // Created only when the slot is empty and never rebuilt afterwards, so it
                    // keeps the navState from first composition.
                    var closeAction = composer.rememberedValue()
                    if (closeAction === empty) {
                        closeAction = StateAction(navState, 11)
                        composer.updateRememberedValue(closeAction)
                    }
                    ButtonComposables.iconButton(
                        closeAction as Function0<*>, null, null, ButtonContents.iconContent, composer, 6, 1022
                    )
                    // Closes the header row.
                    composer.endNode()

                    // Tabs appear only with at least two categories; with 0 or 1, only the empty
                    // group runs.
                    if (list.size > 1) {
                        // Separate group keys for the two branches keep their slot contents apart
                        // when the category count crosses 1.
                        composer.startReplaceGroup(890308837)
                        Spacers.spacer(composer, SizeModifiers.height(base, 14f))
                        val tabSpacing = Arrangements.spacedBy(spacing)
                        val tabModifier = SizeModifiers.fillWidth(base, 1.0f)
                        // Rebuilt when the controller, onSelect or the list changes; paddingState
                        // goes into the builder but is not part of this check.
                        val tabsInvalid = composer.changedInstance(controller) or composer.changed(onSelect) or
                            composer.changedInstance(list)
                        var tabContent = composer.rememberedValue()
                        if (tabsInvalid || tabContent === empty) {
                            val builder = ItemsBuilder(6, list, controller, paddingState, onSelect)
                            composer.updateRememberedValue(builder)
                            tabContent = builder
                        }
                        LazyLists.horizontalList(
                            tabModifier, null, null, tabSpacing, null, null, false, null,
                            tabContent as Function1<*, *>, composer, 24582, 494
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(894666011)
                        composer.endReplaceGroup()
                    }
                    // An 18 gap separates the header or tabs from the grid.
                    Spacers.spacer(composer, SizeModifiers.height(base, 18f))
                    val columns = GridColumns.MinSize(175f)
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // Clamping to Float.MAX_VALUE leaves the weight of 1.0 unchanged.
                    val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val gridSpacing = 12f
                    val verticalSpacing = Arrangements.spacedBy(gridSpacing)
                    val horizontalSpacing = Arrangements.spacedBy(gridSpacing)
                    // Rebuilt when the genres list or the selection model instance changes;
                    // navState is captured but not checked.
                    val gridInvalid = composer.changedInstance(categoryList) or composer.changedInstance(selection)
                    var gridContent = composer.rememberedValue()
                    if (gridInvalid || gridContent === empty) {
                        gridContent = GridItemsBuilder(categoryList, selection, navState, 17)
                        composer.updateRememberedValue(gridContent)
                    }
                    // The grid uses 12 spacing in both directions and takes its column sizing from
                    // MinSize(175f).
                    LazyGrids.adaptiveGrid(
                        columns, weight, null, null, verticalSpacing, horizontalSpacing, null, false, null,
                        gridContent as Function1<*, *>, composer, 1769472, 0, 924
                    )
                    // Closes the outer column opened at the start of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both modes return Unit, including the skipped paths.
        return Unit
    }
}
