/*
 * Compose screens for the home feed. HomeScreen collects the HomeViewModel's state flows, keeps
 * the selected category and the video dialog state in remembered slots, starts effects that react
 * to a category change and to a derived load-more flag, and hands all of it to a scaffold content
 * lambda. CategorySection emits a column holding a title and a lazy row, and SearchButton wraps
 * SearchButtonContent in a fixed-width button. Each function follows one protocol: build a dirty
 * mask from parameter changes, run the body or skip to the group end, then register a restart
 * lambda with the same arguments.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope

fun SearchButton(
    historyEntityEditable: HistoryEntity?,
    onClick: () -> Unit,
    composer: ComposerHandle,
    changed: Int
) {
    // The group opened here is closed by endRestartGroup on both the run and the skip path.
    val restartComposer = composer.startRestartGroup(26732960)
    // Each parameter adds one bit of a pair: a changed value adds the higher bit, an unchanged one
    // the lower. Example: with changed = 0 and nothing new, dirty = 2 | 16 = 18.
    val dirty = (if (restartComposer.changed(historyEntityEditable)) 4 else 2) or changed or
        (if (restartComposer.changedInstance(onClick)) 32 else 16)
    // With dirty = 18, dirty and 0x13 is 18, so the second argument is false and the composer may
    // skip; any changed parameter makes it true.
    if (restartComposer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // The button gets a fixed width of 280 and the surface colour from Palette.
        val modifier = SizeModifiers.width(ModifierCompanion.empty, 280f)
        Buttons.button(
            onClick,
            modifier,
            false,
            null,
            ButtonColorDefaults.colors(Palette.surface, restartComposer, 6),
            null,
            ComposableLambdas.rememberLambda(2062710091, SearchButtonContent(historyEntityEditable, 0), restartComposer),
            restartComposer,
            ((dirty shr 3) and 0xe) or 0x6000030,
            236
        )
    } else {
        // Skipping keeps the previously emitted button as it is.
        restartComposer.skipToGroupEnd()
    }
    // The restart lambda gets the original arguments and changed flags so a later recomposition
    // can call SearchButton again on its own; a null from endRestartGroup registers nothing.
    restartComposer.endRestartGroup()?.updateScope(ComposableRestartLambdas(historyEntityEditable, onClick, changed, 29))
}

fun HomeScreen(
    viewModel: HomeViewModel,
    onVideoClick: (VideoItem) -> Unit,
    onSearchClick: () -> Unit,
    composer: ComposerHandle,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(932608998)
    // With changed = 0 and all three parameters unchanged, dirty = 2 | 16 | 128 = 146, which the
    // check below compares against after masking with 0x93.
    val dirty = changed or
        (if (restartComposer.changedInstance(viewModel)) 4 else 2) or
        (if (restartComposer.changedInstance(onVideoClick)) 32 else 16) or
        (if (restartComposer.changedInstance(onSearchClick)) 256 else 128)
    if (restartComposer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // Each flow is collected into a state whose value is read further down or inside the
        // content lambdas, so a new emission recomposes the reader.
        val featuredItems = SnapshotStates.collectAsState(viewModel.featuredItemsState, restartComposer)
        val statusState = SnapshotStates.collectAsState(viewModel.statusStateFlow, restartComposer)
        val refreshState = SnapshotStates.collectAsState(viewModel.refreshStateFlow, restartComposer)
        val exploreState = SnapshotStates.collectAsState(viewModel.exploreStateFlow, restartComposer)
        val accountState = SnapshotStates.collectAsState(viewModel.accountStateFlow, restartComposer)
        val categoryItems = SnapshotStates.collectAsState(viewModel.categoryItemsState, restartComposer)
        val loading = SnapshotStates.collectAsState(viewModel.loadingState, restartComposer)
        val error = SnapshotStates.collectAsState(viewModel.errorMessageState, restartComposer)

        // The Android context comes from the composition local and is passed into
        // HomeContentLambda.
        val context = restartComposer.consume(LocalContext) as Context

        // The default category set below, "Semua", is the first entry of this list.
        val categoryOrder = listOf("Semua", "Musik", "Gaming", "Berita", "Olahraga", "Teknologi", "Memasak")

        // Every remembered slot below uses the same pattern: a slot still holding EMPTY is on
        // first composition, so the value is created and stored; later passes get the stored
        // object back. The slots are read in call order, so the reads must keep their order.
        val empty = RememberSentinel.EMPTY

        // Selected category name, "Semua" by default
        var selectedCategoryState = restartComposer.rememberedValue()
        if (selectedCategoryState === empty) {
            selectedCategoryState = SnapshotStates.mutableStateOf("Semua")
            restartComposer.updateRememberedValue(selectedCategoryState)
        }
        val selectedCategoryName = selectedCategoryState as StateHolder

        // Video player dialog state
        var showDialogState = restartComposer.rememberedValue()
        if (showDialogState === empty) {
            showDialogState = SnapshotStates.mutableStateOf(false)
            restartComposer.updateRememberedValue(showDialogState)
        }
        val showVideoDialog = showDialogState as StateHolder

        var selectedVideoState = restartComposer.rememberedValue()
        if (selectedVideoState === empty) {
            selectedVideoState = SnapshotStates.mutableStateOf(null)
            restartComposer.updateRememberedValue(selectedVideoState)
        }
        val selectedVideo = selectedVideoState as StateHolder

        // The list state feeds both the content lambda and the derived load-more condition.
        val listState = LazyListStates.remember(restartComposer)

        // Reacts to a change of the selected category
        val categoryValue = selectedCategoryName.value as String
        // The category string keys the effect, so it restarts whenever the selection changes; the
        // effect block itself is rebuilt only on first composition or when a different viewModel
        // instance arrives.
        val viewModelChanged = restartComposer.changedInstance(viewModel)
        var categoryEffect = restartComposer.rememberedValue()
        if (viewModelChanged || categoryEffect === empty) {
            categoryEffect = CategoryChangedEffect(viewModel, selectedCategoryName, null, 0)
            restartComposer.updateRememberedValue(categoryEffect)
        }
        @Suppress("UNCHECKED_CAST")
        Effects.launchedEffect(restartComposer, categoryValue, categoryEffect as suspend CoroutineScope.() -> Unit)

        // Derived flag from the list position, the items and the loading state
        var loadMoreState = restartComposer.rememberedValue()
        if (loadMoreState === empty) {
            // The derived state is created once and reads listState, featuredItems and loading, so
            // it recomputes only when those reads change.
            loadMoreState = SnapshotStates.derivedStateOf(DerivedConditionLambdas(listState, featuredItems, loading, 12))
            restartComposer.updateRememberedValue(loadMoreState)
        }
        val shouldLoadMore = loadMoreState as DerivedValue
        // Its Boolean value keys the second effect, so LoadMoreEffect restarts each time the flag
        // flips.
        val shouldLoadMoreValue = shouldLoadMore.value as Boolean
        // changedInstance is called again because this check belongs to a separate remembered
        // slot.
        val viewModelChangedAgain = restartComposer.changedInstance(viewModel)
        var loadMoreEffect = restartComposer.rememberedValue()
        if (viewModelChangedAgain || loadMoreEffect === empty) {
            loadMoreEffect = LoadMoreEffect(viewModel, shouldLoadMore, selectedCategoryName, null, 5)
            restartComposer.updateRememberedValue(loadMoreEffect)
        }
        @Suppress("UNCHECKED_CAST")
        Effects.launchedEffect(restartComposer, shouldLoadMoreValue, loadMoreEffect as suspend CoroutineScope.() -> Unit)

        val containerColor = Palette.surface
        // The second slot gets the search lambda wrapping onSearchClick; the content lambda
        // receives every collected state, the remembered holders and the callbacks.
        Scaffolds.scaffold(
            null,
            ComposableLambdas.rememberLambda(-419445590, ClickContentLambdas(onSearchClick, 2, 0.toByte()), restartComposer),
            null,
            null,
            null,
            0,
            containerColor,
            0L,
            null,
            ComposableLambdas.rememberLambda(
                580760181,
                HomeContentLambda(
                    viewModel, categoryOrder, selectedCategoryName, loading, featuredItems, error, categoryItems,
                    onVideoClick, statusState, context, refreshState, exploreState, accountState, listState,
                    selectedVideo, showVideoDialog
                ),
                restartComposer
            ),
            restartComposer,
            806879280,
            445
        )

        // Video player dialog
        if ((showVideoDialog.value as Boolean) && (selectedVideo.value as VideoItem?) != null) {
            // Both branches open a replace group with its own key, so the slot table stays aligned
            // when the dialog appears or disappears; the else group is empty on purpose.
            restartComposer.startReplaceGroup(-781707614)
            val video = selectedVideo.value as VideoItem
            // The dismiss lambda is stored once; it only captures the two remembered holders,
            // which stay the same objects for this composition.
            var onClose = restartComposer.rememberedValue()
            if (onClose === empty) {
                onClose = DialogDismissLambda(showVideoDialog, selectedVideo, 0)
                restartComposer.updateRememberedValue(onClose)
            }
            @Suppress("UNCHECKED_CAST")
            VideoPlayerDialogs.videoPlayerDialog(
                viewModel, null, video, onClose as () -> Unit, restartComposer, (dirty and 0xe) or 0xc00, 2
            )
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(-781559620)
            restartComposer.endReplaceGroup()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    // A null scope means no restart lambda is registered.
    restartComposer.endRestartGroup()?.updateScope(ScreenRestartLambdas(viewModel, onVideoClick, onSearchClick, changed, 7))
}

fun CategorySection(
    title: String,
    historyEntityss: List<*>,
    onCategoryClick: (Any?) -> Unit,
    viewModel: HomeViewModel,
    context: Context,
    composer: ComposerHandle,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(-1476220884)
    // With changed = 0 and all four tracked parameters unchanged, dirty = 16 | 128 | 1024 | 8192 =
    // 9362; masking with 0x2493 also gives 9362, so the body may be skipped. title has no change
    // check of its own.
    val dirty = changed or
        (if (restartComposer.changedInstance(historyEntityss)) 32 else 16) or
        (if (restartComposer.changedInstance(onCategoryClick)) 256 else 128) or
        (if (restartComposer.changedInstance(viewModel)) 2048 else 1024) or
        (if (restartComposer.changedInstance(context)) 16384 else 8192)
    if (restartComposer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        // An empty list draws nothing but still closes the restart group and registers its restart
        // lambda before returning, so the group opened above stays paired.
        if (historyEntityss.isEmpty()) {
            restartComposer.endRestartGroup()
                ?.updateScope(CategorySectionRestart(title, historyEntityss, onCategoryClick, viewModel, context, changed, 1))
            return
        }

        val empty = RememberSentinel.EMPTY

        var showDialogState = restartComposer.rememberedValue()
        if (showDialogState === empty) {
            showDialogState = SnapshotStates.mutableStateOf(false)
            restartComposer.updateRememberedValue(showDialogState)
        }
        val showVideoDialog = showDialogState as StateHolder

        var selectedVideoState = restartComposer.rememberedValue()
        if (selectedVideoState === empty) {
            selectedVideoState = SnapshotStates.mutableStateOf(null)
            restartComposer.updateRememberedValue(selectedVideoState)
        }
        val selectedVideo = selectedVideoState as StateHolder

        // Column layout node emitted inline
        val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, restartComposer, 0)
        val keyHash = restartComposer.currentCompositeKeyHash()
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = restartComposer.currentCompositionLocalMap()
        val emptyModifier = ModifierCompanion.empty
        val materialized = LayoutModifiers.materialize(restartComposer, emptyModifier)
        val factory = UiNodeFactory.constructor
        // Node emission needs an applier; without one invalidApplier is called before any node is
        // touched.
        if (restartComposer.applier() == null) {
            ComposerErrors.invalidApplier()
        }
        restartComposer.startReusableNode()
        // On first composition a node is created from the factory; afterwards the existing node is
        // reused and only the Updater calls below change it.
        if (restartComposer.inserting()) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        Updater.set(restartComposer, measurePolicy, UiNodeFactory.setMeasurePolicy)
        Updater.set(restartComposer, localMap, UiNodeFactory.setCompositionLocalMap)
        Updater.set(restartComposer, compositeKeyHash, UiNodeFactory.setCompositeKeyHash)
        Updater.update(restartComposer, UiNodeFactory.applyOnDeviceParams)
        Updater.set(restartComposer, materialized, UiNodeFactory.setModifier)

        // The title text takes its style from the current typography and is padded by 16 with the
        // onSurface colour.
        val titleStyle = (restartComposer.consume(TypographyLocals.local) as Typography).titleStyle
        val titleColor = Palette.onSurface
        val padding = 16f
        TextComposables.text(
            title, LayoutModifiers.padding(emptyModifier, padding, 8), titleColor, 0L, null, 0L, null, 0L, 0, false,
            0, 0, titleStyle, restartComposer, 438, 0, 131064
        )

        val spacing = Arrangements.spacedBy(padding)
        val contentPadding = LayoutModifiers.paddingValues(padding, 2)
        // The row content lambda is rebuilt when the items, the viewModel or the context are new
        // instances, or when the onCategoryClick bits of dirty equal 256.
        val contentChanged = restartComposer.changedInstance(historyEntityss) or ((dirty and 0x380) == 256) or
            restartComposer.changedInstance(viewModel) or restartComposer.changedInstance(context)
        var rowContent = restartComposer.rememberedValue()
        if (contentChanged || rowContent === empty) {
            rowContent = VideoRowContent(historyEntityss, onCategoryClick, viewModel, context, selectedVideo, showVideoDialog, 2)
            restartComposer.updateRememberedValue(rowContent)
        }
        @Suppress("UNCHECKED_CAST")
        LazyRows.lazyRow(
            null, null, contentPadding, spacing, null, null, false, null, rowContent as (Any?) -> Unit,
            restartComposer, 24960, 491
        )
        // This closes the column, so the title and the lazy row above are its only children.
        restartComposer.endNode()

        // Video player dialog
        if ((showVideoDialog.value as Boolean) && (selectedVideo.value as VideoItem?) != null) {
            // Same show-and-selected condition and paired replace groups as in HomeScreen, with
            // different group keys.
            restartComposer.startReplaceGroup(-1924858596)
            val video = selectedVideo.value as VideoItem
            var onClose = restartComposer.rememberedValue()
            if (onClose === empty) {
                onClose = DialogDismissLambda(showVideoDialog, selectedVideo, 1)
                restartComposer.updateRememberedValue(onClose)
            }
            @Suppress("UNCHECKED_CAST")
            VideoPlayerDialogs.videoPlayerDialog(
                viewModel, null, video, onClose as () -> Unit, restartComposer, ((dirty shr 9) and 0xe) or 0xc00, 2
            )
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(-1924710602)
            restartComposer.endReplaceGroup()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    // The normal path registers the same restart lambda as the empty-list path, except for the
    // last argument.
    restartComposer.endRestartGroup()
        ?.updateScope(CategorySectionRestart(title, historyEntityss, onCategoryClick, viewModel, context, changed, 0))
}
