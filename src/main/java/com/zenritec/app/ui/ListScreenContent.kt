/*
 * Lays out a screen body inside the given padding as a column. A chip row of categories sits on
 * top. Below it goes one of three things: a loading indicator, an error panel with a retry button,
 * or a refreshable content area, chosen from the loading flag, the error message and whether items
 * is empty. The retry and refresh actions are remembered and rebuilt only when the view model key
 * changes. Each node and group opened during a run is closed before the method returns.
 */
package com.zenritec.app.ui

import android.content.Context

/**
 * State holders arrive as InitializeNode3 and are kept as InitializeNode fields, whose getValue
 * result is cast to the expected type on every read.
 */
class ListScreenContent(
    @JvmField val viewModel: Background,
    @JvmField val categories: List<*>,
    @JvmField val selectedCategory: InitializeNode3,
    isLoading: InitializeNode3,
    items: InitializeNode3,
    errorMessage: InitializeNode3,
    query: InitializeNode3,
    @JvmField val onItemSelected: Function1<*, *>,
    showLoading: InitializeNode3,
    @JvmField val context: Context,
    listState: InitializeNode3,
    dialogState: InitializeNode3,
    sortState: InitializeNode3,
    @JvmField val resultList: SeasonChipAdapter,
    @JvmField val onDismiss: InitializeNode3,
    @JvmField val onConfirm: InitializeNode3
) : Function3<PaddingSpec, UiComposer, Int, Unit> {
    @JvmField val isLoading: InitializeNode = isLoading
    @JvmField val items: InitializeNode = items
    @JvmField val errorMessage: InitializeNode = errorMessage
    @JvmField val query: InitializeNode = query
    @JvmField val showLoading: InitializeNode = showLoading
    @JvmField val listState: InitializeNode = listState
    @JvmField val dialogState: InitializeNode = dialogState
    @JvmField val sortState: InitializeNode = sortState

    override fun invoke(padding: PaddingSpec, composer: UiComposer, changed: Int) {
        // Bits 6 of changed are both clear when the caller has no answer yet. In that case the
        // composer is asked whether padding changed, which adds 4 for changed or 2 for unchanged.
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changedValue(padding)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18. That means padding is reported
        // unchanged (2), bit 16 is set and bit 1 is clear.
        if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            val modifier = EmptyModifier
            val paddedModifier = ModifierOps.withPadding(modifier, padding)
            val topArrangement = Spacing.top
            val columnPolicy = ColumnPolicies.measurePolicy(topArrangement, Alignments.start, composer, 0)
            val keyHash = composer.compoundKeyHash()
            // Folds the 64-bit compound key into an Int by xoring its high and low halves. For
            // example, 0x0000000100000002 becomes 3.
            val columnHash = (keyHash xor (keyHash ushr 32)).toInt()
            val columnLocals = composer.currentLocals()
            val columnModifier = ModifierOps.materialize(composer, paddedModifier)
            val nodeFactory = NodeSetters.nodeFactory
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startNode()
            // A node is created only while inserting. On recomposition the existing node is
            // reused, and the setters below update its properties.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            // Measure policy, locals, key hash, node check and modifier are applied in this order.
            // The error panel's two nodes repeat the same sequence.
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            NodeUpdater.set(composer, columnLocals, setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            NodeUpdater.set(composer, columnHash, setKeyHash)
            val nodeCheck = NodeSetters.nodeCheck
            NodeUpdater.runCheck(composer, nodeCheck)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(composer, columnModifier, setModifier)
            val fullWidth = SizeModifiers.fillWidth(modifier, 1.0f)
            val spacing = 8f
            val rowModifier = ModifierOps.withPaddingXY(fullWidth, spacing, 4f)
            val rowSpacing = Spacing.spacedBy(spacing)
            // The chip row content is remembered on first composition only. Later runs reuse it
            // because the slot no longer holds the empty sentinel.
            var rowContent = composer.rememberedValue()
            val selected = selectedCategory
            val empty = RememberSlots.empty
            if (rowContent === empty) {
                rowContent = ChipRowItems(categories, selected, 0)
                composer.updateRememberedValue(rowContent)
            }
            LazyLists.row(rowModifier, null, null, rowSpacing, null, null, false, null, rowContent as Function1<*, *>, composer, 805330950, 494)
            val loadingState = isLoading
            val loading = loadingState.getValue() as Boolean
            val itemsState = items
            // The indicator appears only while loading with no items yet. Loading over existing
            // items falls through to the other branches.
            if (loading && (itemsState.getValue() as List<*>).isEmpty()) {
                // Each branch uses its own group key, so the composer can tell the three layouts
                // apart across recompositions.
                composer.startGroup(-365481453)
                LoadingIndicator.show(0, composer, 0)
                composer.endGroup()
            } else {
                val errorState = errorMessage
                val error = errorState.getValue() as String?
                val model = viewModel
                // The error panel replaces the content only when items is empty. With items
                // present, an error still shows the refreshable content.
                if (error != null && (itemsState.getValue() as List<*>).isEmpty()) {
                    composer.startGroup(1555079922)
                    // Opens two nodes, a full-size box centering its child and a column inside it.
                    // Both are closed after the retry button.
                    val boxModifier = SizeModifiers.fillSize(modifier, 1.0f)
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.center, false)
                    val boxKey = composer.compoundKeyHash()
                    val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.currentLocals()
                    val boxMaterialized = ModifierOps.materialize(composer, boxModifier)
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, boxLocals, setLocals)
                    ComposeOutlines.setKeyHashAndApply(boxHash, composer, setKeyHash, composer, nodeCheck)
                    NodeUpdater.set(composer, boxMaterialized, setModifier)
                    val innerPolicy = ColumnPolicies.measurePolicy(topArrangement, Alignments.centerHorizontally, composer, 48)
                    val innerKey = composer.compoundKeyHash()
                    val innerHash = (innerKey xor (innerKey ushr 32)).toInt()
                    val innerLocals = composer.currentLocals()
                    val innerModifier = ModifierOps.materialize(composer, modifier)
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, innerPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, innerLocals, setLocals)
                    ComposeOutlines.setKeyHashAndApply(innerHash, composer, setKeyHash, composer, nodeCheck)
                    NodeUpdater.set(composer, innerModifier, setModifier)
                    val message = errorState.getValue() as String?
                    val text = message ?: "Error"
                    Label.draw(text, null, Palette.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138)
                    LayoutHelpers.spacer(composer, SizeModifiers.height(modifier, 16f))
                    // A changed model key, or an empty slot on first composition, rebuilds the
                    // retry action with variant 0. Otherwise the remembered instance is reused.
                    val modelChanged = composer.changedKey(model)
                    var retry = composer.rememberedValue()
                    if (modelChanged || retry === empty) {
                        retry = RetryAction(model, selected, 0)
                        composer.updateRememberedValue(retry)
                    }
                    Buttons.button(retry as Function0<*>, null, false, null, null, null, null, null, ButtonContents.retryLabel, composer, 805306368, 510)
                    // Closes the inner column and then the box, matching this branch's two
                    // startNode calls.
                    composer.endNode()
                    composer.endNode()
                    composer.endGroup()
                } else {
                    composer.startGroup(1555685073)
                    // Reads the loading flag again, as the refreshing state of the container.
                    val refreshing = loadingState.getValue() as Boolean
                    val modelChanged = composer.changedKey(model)
                    var refresh = composer.rememberedValue()
                    if (modelChanged || refresh === empty) {
                        // Variant 1 of RetryAction serves as the refresh callback. It is
                        // remembered under the same model-change rule as the retry button.
                        refresh = RetryAction(model, selected, 1)
                        composer.updateRememberedValue(refresh)
                    }
                    // The inner content lambda is remembered under a fixed key and receives the
                    // remaining state holders and callbacks.
                    RefreshContainer.box(
                        refreshing, refresh as Function0<*>, null, null, null, null,
                        ComposableLambdas.remember(
                            -1286615164,
                            RefreshContent(query, onItemSelected, showLoading, model, context, listState, dialogState, sortState, resultList, itemsState, loadingState, selected, onDismiss, onConfirm),
                            composer
                        ),
                        composer,
                        1572864
                    )
                    composer.endGroup()
                }
            }
            // Closes the outer column node, after whichever branch ran.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
