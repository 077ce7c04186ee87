/*
 * Renders a category filter section as a function object that takes a scope, a loading flag, a
 * composer and a change mask. When the flag is set, it emits only a full-width loading placeholder
 * box. Otherwise it builds a column holding a header row of buttons, optional type tabs, a
 * category row filtered by the selected type, and a fixed-height content box. The mutable states
 * passed in are shared with the click actions and row content it creates. Each start call on the
 * composer is matched by an end in the same branch.
 */
package com.zenritec.app.ui

import com.zenritec.plugin.api.SourceCategoryInfo
import java.util.Locale

/**
 * The fields are read only when invoke runs. onRetry and onClear go into remembered click actions,
 * and itemContent into the retry button's content. selectedType is read for filtering and also
 * handed to the tab content.
 */
internal class CategoryFilterContent(
    val onSelect: CategoryController,
    val listState: SourceListState,
    val contentPadding: LazyListState,
    val onRetry: MutableState<Boolean>,
    val itemContent: MutableState<Boolean>,
    val categoriesFlow: State<List<SourceCategoryInfo>>,
    val onClear: MutableState<Boolean>,
    val selectedType: MutableState<String>,
    val footerItems: List<Any?>,
    val isLoading: MutableState<Boolean>
) : (AnimatedScope, Boolean, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedScope, isLoading: Boolean, composer: Composer, changed: Int) {
        val alignment = Alignments.TOP_START
        val modifier = EmptyModifier.INSTANCE
        // Inside invoke, isLoading means the parameter, which shadows the class property of the
        // same name; the property is read later only as this.isLoading.
        if (isLoading) {
            composer.startReplaceGroup(461704222)
            val fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            // The placeholder is full width and 10 units tall, with loadingEffect applied over it.
            val placeholderModifier = ModifierEffects.loadingEffect(SizeModifiers.height(fullWidth, 10f), null, 3)
            val boxPolicy = BoxLayout.measurePolicy(alignment, false)
            val keyHash = composer.compositeKeyHash()
            // For a 64-bit key hash, this XORs the upper 32 bits into the lower ones before
            // truncating, so 0x1_0000_0002 becomes 3.
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val locals = composer.currentCompositionLocals()
            val materialized = ModifierSupport.materialize(composer, placeholderModifier)
            val factory = NodeSetters.CONSTRUCTOR
            // Node work goes ahead only after this applier check; invalidApplier is called when
            // there is none.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, a new node is built from the factory; on recomposition, the node
            // already at this position is reused instead.
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The setters run in a fixed order: measure policy, composition locals, key hash,
            // reuse hook, and then the materialized modifier.
            Updater.set(composer, boxPolicy, NodeSetters.SET_MEASURE_POLICY)
            Updater.set(composer, locals, NodeSetters.SET_LOCALS)
            Updater.set(composer, hash, NodeSetters.SET_KEY_HASH)
            Updater.update(composer, NodeSetters.ON_REUSE)
            Updater.set(composer, materialized, NodeSetters.SET_MODIFIER)
            // The placeholder box has no children, so its node and replace group close right away.
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            // Otherwise a column is emitted with the header row, the optional tab and category
            // rows, and the content box, in that order.
            composer.startReplaceGroup(462441743)
            val columnModifier = SizeModifiers.wrapContentHeight(modifier, null, 3)
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
            val keyHash = composer.compositeKeyHash()
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val locals = composer.currentCompositionLocals()
            val columnMaterialized = ModifierSupport.materialize(composer, columnModifier)
            val factory = NodeSetters.CONSTRUCTOR
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The setter references are kept in locals so that the header row node below can reuse
            // them.
            val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
            Updater.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.SET_LOCALS
            Updater.set(composer, locals, setLocals)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            Updater.set(composer, hash, setKeyHash)
            val onReuse = NodeSetters.ON_REUSE
            Updater.update(composer, onReuse)
            val setModifier = NodeSetters.SET_MODIFIER
            Updater.set(composer, columnMaterialized, setModifier)

            // Header row with the two action buttons
            val horizontalPadding = 10f
            // horizontalPadding is reused by every later padding and spacedBy call, so changing it
            // shifts all rows together.
            val rowModifier = ModifierSupport.padding(
                SizeModifiers.fillMaxWidth(modifier, 1.0f), horizontalPadding, 15f, 0.0f, 0.0f, 12
            )
            val rowArrangement = Arrangements.START
            val centerVertically = Alignments.CENTER_VERTICALLY
            val rowPolicy = RowLayout.measurePolicy(rowArrangement, centerVertically, composer, 48)
            val rowKeyHash = composer.compositeKeyHash()
            val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
            val rowLocals = composer.currentCompositionLocals()
            val rowMaterialized = ModifierSupport.materialize(composer, rowModifier)
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, rowPolicy, setMeasurePolicy)
            Updater.set(composer, rowLocals, setLocals)
            // Unlike the other nodes, the row sets its key hash and reuse hook through a single
            // NodeUpdaters call.
            NodeUpdaters.setKeyHash(rowHash, composer, setKeyHash, composer, onReuse)
            Updater.set(composer, rowMaterialized, setModifier)
            val sourceState = this.listState
            // The header is drawn from listState, which is also passed to the category items
            // below.
            SourceBrowserComponents.header(sourceState, composer, 0)
            val spacing = 12f
            Widgets.spacer(composer, SizeModifiers.width(modifier, spacing))
            // On the first pass rememberedValue returns the POOL sentinel, so the StateAction is
            // created and stored once. Later passes get back the same instance, and the button
            // keeps a stable click handler.
            var retryAction = composer.rememberedValue()
            val empty = ComposerCache.POOL
            if (retryAction === empty) {
                retryAction = StateAction(onRetry, 9)
                composer.updateRememberedValue(retryAction)
            }
            // The remembered slot holds the StateAction built above, which is used as a
            // no-argument click callback.
            val onRetryClick = retryAction as Function0<Unit>
            val largeSpacing = 20f
            // Both buttons share a 20-unit rounded shape, bs_primary tints at 0.2 and 0.4 alpha,
            // and a 1.1 scale. They differ only in their click action and content.
            Widgets.button(
                onRetryClick, null, null, false, 0.0f,
                ButtonStyles.shape(Shapes.rounded(largeSpacing), composer),
                ButtonStyles.colors(
                    Colors.withAlpha(0.2f, ResourceHelpers.colorResource(composer, com.vibox.play.R.color.bs_primary)), 0L,
                    Colors.withAlpha(0.4f, ResourceHelpers.colorResource(composer, com.vibox.play.R.color.bs_primary)), 0L,
                    composer, 0, 250
                ),
                ButtonStyles.scale(1.1f, 29), null,
                null, ComposableLambdas.remember(1664142535, StateContent(itemContent, 7), composer), composer, 6, 48, 1822
            )
            val categories = this.categoriesFlow
            // The clear button appears only when categories exist. The empty group in the else
            // branch keeps a group at this position either way.
            if (categories.value.isNotEmpty()) {
                composer.startReplaceGroup(1751539381)
                Widgets.spacer(composer, SizeModifiers.width(modifier, spacing))
                // This lookup reads the next remembered slot, so the clear action is stored apart
                // from the retry action.
                var clearAction = composer.rememberedValue()
                if (clearAction === empty) {
                    clearAction = StateAction(this.onClear, 10)
                    composer.updateRememberedValue(clearAction)
                }
                Widgets.button(
                    clearAction as Function0<Unit>, null, null, false, 0.0f,
                    ButtonStyles.shape(Shapes.rounded(largeSpacing), composer),
                    ButtonStyles.colors(
                        Colors.withAlpha(0.2f, ResourceHelpers.colorResource(composer, com.vibox.play.R.color.bs_primary)), 0L,
                        Colors.withAlpha(0.4f, ResourceHelpers.colorResource(composer, com.vibox.play.R.color.bs_primary)), 0L,
                        composer, 0, 250
                    ),
                    ButtonStyles.scale(1.1f, 29), null,
                    null, ComposableContent.SECONDARY_BUTTON, composer, 6, 48, 1822
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1753298972)
                composer.endReplaceGroup()
            }
            // This closes the header row, so the elements that follow become children of the
            // column.
            composer.endNode()

            if (categories.value.isNotEmpty()) {
                composer.startReplaceGroup(352376424)
                // The type list is rebuilt only on the first pass or when categories.value
                // changes. mapNotNull drops null types and distinct keeps the first-seen order, so
                // the types film, series, film, null give [film, series].
                val categoriesChanged = composer.changed(categories.value)
                var typesValue = composer.rememberedValue()
                if (categoriesChanged || typesValue === empty) {
                    typesValue = categories.value.mapNotNull l@{ c ->
                        return@l c.type
                    }.distinct()
                    composer.updateRememberedValue(typesValue)
                }
                val rawTypes = typesValue as List<String>
                val selectedType = this.selectedType
                // A tab row is shown only when at least two distinct types exist; with one type,
                // the tabs and their spacer are skipped.
                if (rawTypes.size > 1) {
                    composer.startReplaceGroup(352411919)
                    val typesChanged = composer.changed(rawTypes)
                    var tabsValue = composer.rememberedValue()
                    if (typesChanged || tabsValue === empty) {
                        // The "all" tab, labelled "Semua", always comes first. Each type keeps its
                        // raw text as the key, and matching is case-insensitive, so "FILM" gets
                        // the fixed film label. An unknown type gets its first character
                        // uppercased, so "drama" becomes "Drama".
                        tabsValue = listOf(Pair<String, String>(first = "all", second = "Semua")) + rawTypes.map l@{ type ->
                            return@l Pair<String, String>(
                                first = type,
                                second = when (type.lowercase(locale = Locale.ROOT)) {
                                    "series" -> {
                                        "📺 Series"
                                    }

                                    "shorts" -> {
                                        "📱 Shorts"
                                    }

                                    "film" -> {
                                        "🎬 Film"
                                    }

                                    "type" -> {
                                        "📁 Tipe"
                                    }

                                    "anime" -> {
                                        "⚡ Anime"
                                    }

                                    "genre" -> {
                                        "🎬 Genre"
                                    }

                                    "country" -> {
                                        "🌍 Negara"
                                    }

                                    "network" -> {
                                        "📡 Network"
                                    }

                                    else -> "${
                                        type.replaceFirstChar function2@{ it ->
                                            return@function2 it.uppercase(locale = Locale.ROOT)
                                        }
                                    }"
                                }
                            )
                        }
                        composer.updateRememberedValue(tabsValue)
                    }
                    val tabs = tabsValue as List<Pair<String, String>>
                    Widgets.spacer(composer, SizeModifiers.height(modifier, 14f))
                    val tabRowModifier = ModifierSupport.padding(
                        SizeModifiers.fillMaxWidth(modifier, 1.0f), horizontalPadding, 0.0f, 30f, 0.0f, 10
                    )
                    val tabArrangement = Arrangements.spacedBy(horizontalPadding)
                    val controller = this.onSelect
                    // The tab content is rebuilt only when the tabs list or controller instance
                    // changes. selectedType is not part of this check; the same state object is
                    // passed through.
                    val tabsChanged = composer.changedInstance(tabs) or composer.changedInstance(controller)
                    var tabContent = composer.rememberedValue()
                    if (tabsChanged || tabContent === empty) {
                        tabContent = TypeTabsContent(tabs, controller, selectedType, 16)
                        composer.updateRememberedValue(tabContent)
                    }
                    // The tabs are laid out in a horizontal lazy row, spaced by horizontalPadding.
                    LazyRows.lazyRow(
                        tabRowModifier, null, null, tabArrangement, centerVertically, null, false, null,
                        tabContent as Function1<Any?, Unit>, composer, 221190, 462
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(355687968)
                    composer.endReplaceGroup()
                }

                val allCategories = categories.value
                val selected = selectedType.value
                // The filtered list is cached against both the category list and the selected
                // value, so changing either one refilters it.
                val filterChanged = composer.changed(allCategories) or composer.changed(selected)
                var filteredValue = composer.rememberedValue()
                if (filterChanged || filteredValue === empty) {
                    // "all" in any letter case keeps every category. Any other value keeps only
                    // categories whose type matches it ignoring case, so "Film" keeps items of
                    // type "film".
                    filteredValue = if (selectedType.value.equals("all", ignoreCase = true)) {
                        categories.value
                    } else {
                        categories.value.filter bool@ { cat ->
                            return@bool cat.type.equals(selectedType.value, ignoreCase = true)
                        }
                    }
                    composer.updateRememberedValue(filteredValue)
                }
                val filtered = filteredValue as List<SourceCategoryInfo>
                // When the filter leaves nothing, both the spacer and the category row are
                // omitted; the 16-unit spacer after this block is still emitted.
                if (filtered.isNotEmpty()) {
                    composer.startReplaceGroup(356211310)
                    Widgets.spacer(composer, SizeModifiers.height(modifier, spacing))
                    val listModifier = ModifierSupport.padding(
                        SizeModifiers.fillMaxWidth(modifier, 1.0f), horizontalPadding, 0.0f, 30f, 0.0f, 10
                    )
                    val listArrangement = Arrangements.spacedBy(horizontalPadding)
                    // The item content is rebuilt when the filtered list instance or sourceState
                    // changes.
                    val listChanged = composer.changedInstance(filtered) or composer.changedInstance(sourceState)
                    var listContent = composer.rememberedValue()
                    if (listChanged || listContent === empty) {
                        listContent = CategoryItemsContent(12, filtered, sourceState)
                        composer.updateRememberedValue(listContent)
                    }
                    LazyRows.lazyRow(
                        listModifier, null, null, listArrangement, centerVertically, null, false, null,
                        listContent as Function1<Any?, Unit>, composer, 221190, 462
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(359734336)
                    composer.endReplaceGroup()
                }
                Widgets.spacer(composer, SizeModifiers.height(modifier, 16f))
                composer.endReplaceGroup()
            } else {
                // With no categories, a single 20-unit spacer stands in for the whole tabs and
                // list block.
                composer.startReplaceGroup(359819090)
                Widgets.spacer(composer, SizeModifiers.height(modifier, largeSpacing))
                composer.endReplaceGroup()
            }

            // Fixed-height content area below the filters
            val contentHeight = 340f
            // The content box is full width and 340 units tall, padded like the rows above, with
            // the contentPadding list state attached through withListState.
            val contentModifier = LayoutModifiers.withListState(
                ModifierSupport.padding(
                    SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), contentHeight),
                    horizontalPadding, 0.0f, 30f, 0.0f, 10
                ),
                contentPadding
            )
            val contentPolicy = BoxLayout.measurePolicy(alignment, false)
            val contentKeyHash = composer.compositeKeyHash()
            val contentHash = (contentKeyHash xor (contentKeyHash ushr 32)).toInt()
            val contentLocals = composer.currentCompositionLocals()
            val contentMaterialized = ModifierSupport.materialize(composer, contentModifier)
            val contentFactory = NodeSetters.CONSTRUCTOR
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(contentFactory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, contentPolicy, NodeSetters.SET_MEASURE_POLICY)
            Updater.set(composer, contentLocals, NodeSetters.SET_LOCALS)
            Updater.set(composer, contentHash, NodeSetters.SET_KEY_HASH)
            Updater.update(composer, NodeSetters.ON_REUSE)
            Updater.set(composer, contentMaterialized, NodeSetters.SET_MODIFIER)
            // This reads the class property rather than the invoke parameter. When it is true,
            // ItemGrid shows footerItems; when it is false, a placeholder sized to contentHeight
            // is shown.
            if (this.isLoading.value) {
                composer.startReplaceGroup(1181040968)
                ItemGrid.content(footerItems, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1181128388)
                SourceBrowserComponents.loadingPlaceholder(contentHeight, composer, 6)
                composer.endReplaceGroup()
            }
            // Closing order matters: first the content box node, then a trailing spacer inside the
            // column, then the column node, then the outer replace group.
            composer.endNode()
            Widgets.spacer(composer, SizeModifiers.height(modifier, largeSpacing))
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
}
