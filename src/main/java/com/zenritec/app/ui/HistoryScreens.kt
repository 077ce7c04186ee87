/*
 * Two screens drawn directly on a UiComposer. Each opens a restart group, uses the dirty bits to
 * decide whether to run, and emits a column node filled with text, spacers and cards fed by
 * HomeViewModel2 flows. Each then closes the group and registers a restart object holding its
 * arguments. HistoryContent shows up to five history entries and five allDownloads entries as
 * clickable cards that call onVideoClick. SubscriptionContent shows allFavorites in a lazy column,
 * or a centred message when the list is empty. Every start call here is closed by its matching end
 * call before the enclosing one ends.
 */
package com.zenritec.app.ui

fun HistoryContent(viewModel: HomeViewModel2, onVideoClick: (Any) -> Unit, parentComposer: UiComposer, changed: Int) {
    val composer = parentComposer.startRestartGroup(-729504258)
    // The viewModel check puts 4 (changed) or 2 (same) into bits 1–2. The onVideoClick check puts
    // 32 or 16 into bits 4–5. Both are ORed over the caller's bits.
    val dirty = changed or (if (composer.changedInstance(viewModel)) 4 else 2) or
            (if (composer.changedInstance(onVideoClick)) 32 else 16)
    // 0x13 keeps bits 0, 1 and 4, and equals 18 only when bit 0 is clear and both parameters
    // reported same. For example, changed=0 with the same viewModel and lambda gives 0|2|16 = 18,
    // so the second argument is false.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // Both flows start from an empty list, so the first pass shows the empty-state texts until
        // values arrive.
        val historyList = ComposeStateFactory.collectAsState(viewModel.allHistory, emptyList<Any?>(), null, composer, 48, 2)
        val watchLaterList = ComposeStateFactory.collectAsState(viewModel.allDownloads, emptyList<Any?>(), null, composer, 48, 2)
        val modifier = DefaultStyles.EMPTY
        // 24 serves both as the outer column padding and as the gap between sections.
        val sectionGap = 24f
        val columnModifier = PaddingModifiers.padding(SizeModifiers.fillMaxSize(modifier, 1.0f), sectionGap)
        val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
        val keyHash = composer.currentCompositeKeyHash()
        // Mixes the upper half of the key hash into the lower half before narrowing to Int, so
        // both halves affect the value given to the node.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.currentLocalMap()
        val materialized = PaddingModifiers.materialize(composer, columnModifier)
        val factory = UiNodeSetters.CONSTRUCTOR
        // The node steps below need an applier, so invalidApplier is called before any node is
        // started when there is none.
        if (composer.applier() == null) {
            ComposeErrors.invalidApplier()
        }
        composer.startReusableNode()
        // On first insertion a new node is built from CONSTRUCTOR. On later passes the node
        // already at this position is reused and only its properties are set again.
        if (composer.inserting()) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Each NodeUpdater.set pairs a value with the setter that writes it to the current node:
        // measure policy, locals, key hash, then a reconcile step, then the modifier.
        NodeUpdater.set(composer, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY)
        NodeUpdater.set(composer, localMap, UiNodeSetters.SET_LOCALS)
        NodeUpdater.set(composer, compositeKeyHash, UiNodeSetters.SET_KEY_HASH)
        NodeUpdater.reconcile(composer, UiNodeSetters.RECONCILE)
        NodeUpdater.set(composer, materialized, UiNodeSetters.SET_MODIFIER)
        val typographyLocal = TypographyLocals.LOCAL
        val headlineStyle = (composer.consume(typographyLocal) as TypographyStyles).headline
        TextWithColorKt.text("Pustaka", null, ColorDefaults.FOREGROUND, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, headlineStyle, composer, 390, 0, 65530)
        LayoutPrimitives.spacer(composer, SizeModifiers.height(modifier, sectionGap))
        val titleStyle = (composer.consume(typographyLocal) as TypographyStyles).title
        TextWithColorKt.text("Riwayat Tontonan", null, ColorDefaults.ACCENT, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
            0, null, titleStyle, composer, 390, 0, 65530)
        // 12 separates each section title from its list.
        val itemGap = 12f
        LayoutPrimitives.spacer(composer, SizeModifiers.height(modifier, itemGap))
        val historyEmpty = (historyList.value as List<*>).isEmpty()
        val emptySlot = ComposerSlots.EMPTY
        // Each branch has its own replace group with a distinct key, so switching between the
        // message and the cards replaces that part instead of reusing it.
        if (historyEmpty) {
            composer.startReplaceGroup(117307772)
            TextWithColorKt.text("Belum ada riwayat.", null, ColorDefaults.MUTED, 0L, null, null, null, 0L, null, 0L, 0, false,
                0, 0, null, null, composer, 390, 0, 131066)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(117403283)
            // take(5) caps the cards at five. A list of eight entries shows its first five in list
            // order.
            for (h in (historyList.value as List<HistoryEntity>).take(5)) {
                val itemModifier = PaddingModifiers.symmetricPadding(SizeModifiers.fillMaxWidth(modifier, 1.0f), 0.0f, 4f, 1)
                val cardScale = CardStyles.scale(1.0f, 29)
                val cardColor = ColorDefaults.FOREGROUND
                val cardColors = CardStyles.colors(ColorDefaults.SURFACE, cardColor, cardColor, ColorFactory.fromArgb(4281348144L),
                    composer, 3510, 240)
                // The click lambda is rebuilt when h compares changed or when bits 4–6 of dirty
                // equal 32, meaning onVideoClick reported changed. Otherwise the remembered lambda
                // is reused.
                val invalid = composer.changed(h) or ((dirty and 0x70) == 32)
                var onClick = composer.rememberedValue()
                // A slot still holding EMPTY has never been written, which is the case on the
                // first pass.
                if (invalid || onClick === emptySlot) {
                    onClick = { onVideoClick(h) }
                    composer.updateRememberedValue(onClick)
                }
                // The card's body is a remembered lambda built from HistoryCardContent for this
                // entry.
                LayoutPrimitives.card(onClick as () -> Unit, itemModifier, null, false, 0.0f, null, cardColors, cardScale, null,
                    null, ComposableLambdas.rememberLambda(1920882521, HistoryCardContent(h, 2), composer), composer, 48, 48,
                    1852)
            }
            composer.endReplaceGroup()
        }
        LayoutPrimitives.spacer(composer, SizeModifiers.height(modifier, sectionGap))
        val watchLaterTitleStyle = (composer.consume(TypographyLocals.LOCAL) as TypographyStyles).title
        TextWithColorKt.text("Tonton Nanti", null, ColorDefaults.ACCENT, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, watchLaterTitleStyle, composer, 390, 0, 65530)
        LayoutPrimitives.spacer(composer, SizeModifiers.height(modifier, itemGap))
        // This section reads viewModel.allDownloads, casts the entries to WatchLaterEntity and
        // passes each one to WatchLaterCardContent.
        if ((watchLaterList.value as List<*>).isEmpty()) {
            composer.startReplaceGroup(118657326)
            TextWithColorKt.text("Belum ada video di Tonton Nanti.", null, ColorDefaults.MUTED, 0L, null, null, null, 0L, null,
                0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(118766508)
            for (w in (watchLaterList.value as List<WatchLaterEntity>).take(5)) {
                val itemModifier = PaddingModifiers.symmetricPadding(SizeModifiers.fillMaxWidth(modifier, 1.0f), 0.0f, 4f, 1)
                val cardScale = CardStyles.scale(1.0f, 29)
                val cardColor = ColorDefaults.FOREGROUND
                val cardColors = CardStyles.colors(ColorDefaults.SURFACE, cardColor, cardColor, ColorFactory.fromArgb(4281348144L),
                    composer, 3510, 240)
                // Same rebuild rule as the history cards, keyed on w and the onVideoClick bits.
                val invalid = composer.changed(w) or ((dirty and 0x70) == 32)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === emptySlot) {
                    onClick = { onVideoClick(w) }
                    composer.updateRememberedValue(onClick)
                }
                LayoutPrimitives.card(onClick as () -> Unit, itemModifier, null, false, 0.0f, null, cardColors, cardScale, null,
                    null, ComposableLambdas.rememberLambda(5816301, WatchLaterCardContent(w, 12), composer), composer, 48, 48,
                    1852)
            }
            composer.endReplaceGroup()
        }
        // Closes the column node opened by startReusableNode.
        composer.endNode()
    } else {
        // When the body does not run, skipToGroupEnd moves past this group without emitting
        // anything new.
        composer.skipToGroupEnd()
    }
    // endRestartGroup may return null, and then nothing is registered. Otherwise the scope gets a
    // restart object holding the arguments and the caller's changed bits, not dirty.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(HistoryContentRestart(viewModel, onVideoClick, changed, 2))
    }
}

fun SubscriptionContent(viewModel: HomeViewModel2, parentComposer: UiComposer, changed: Int) {
    val composer = parentComposer.startRestartGroup(870699878)
    // With a single parameter only bits 1–2 are tracked. (dirty and 3) != 2 is false only when bit
    // 0 is clear and viewModel reported same.
    val dirty = changed or (if (composer.changedInstance(viewModel)) 4 else 2)
    if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val favoritesList = ComposeStateFactory.collectAsState(viewModel.allFavorites, emptyList<Any?>(), null, composer, 48, 2)
        val modifier = DefaultStyles.EMPTY
        val sectionGap = 24f
        val columnModifier = PaddingModifiers.padding(SizeModifiers.fillMaxSize(modifier, 1.0f), sectionGap)
        val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
        val keyHash = composer.currentCompositeKeyHash()
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.currentLocalMap()
        val materialized = PaddingModifiers.materialize(composer, columnModifier)
        val factory = UiNodeSetters.CONSTRUCTOR
        if (composer.applier() == null) {
            ComposeErrors.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting()) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // The setters are kept in locals because the empty-state box below applies them to its own
        // node.
        val setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY
        NodeUpdater.set(composer, measurePolicy, setMeasurePolicy)
        val setLocals = UiNodeSetters.SET_LOCALS
        NodeUpdater.set(composer, localMap, setLocals)
        val setKeyHash = UiNodeSetters.SET_KEY_HASH
        NodeUpdater.set(composer, compositeKeyHash, setKeyHash)
        val reconcile = UiNodeSetters.RECONCILE
        NodeUpdater.reconcile(composer, reconcile)
        val setModifier = UiNodeSetters.SET_MODIFIER
        NodeUpdater.set(composer, materialized, setModifier)
        val headlineStyle = (composer.consume(TypographyLocals.LOCAL) as TypographyStyles).headline
        TextWithColorKt.text("Langganan", null, ColorDefaults.FOREGROUND, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, headlineStyle, composer, 390, 0, 65530)
        LayoutPrimitives.spacer(composer, SizeModifiers.height(modifier, sectionGap))

        // For an empty list, a fill-size box node is nested inside the column and centres the
        // message. The box is closed with endNode before its replace group ends.
        if ((favoritesList.value as List<*>).isEmpty()) {
            composer.startReplaceGroup(-1175656207)
            val boxModifier = SizeModifiers.fillMaxSize(modifier, 1.0f)
            val boxPolicy = BoxPolicies.measurePolicy(Alignments.CENTER, false)
            val boxKeyHash = composer.currentCompositeKeyHash()
            val boxCompositeKeyHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
            val boxLocalMap = composer.currentLocalMap()
            val boxMaterialized = PaddingModifiers.materialize(composer, boxModifier)
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, boxLocalMap, setLocals)
            // Sets the key hash and reconciles in one call, standing in for the separate set and
            // reconcile steps used for the column.
            UpdaterHelpers.setKeyHashAndReconcile(boxCompositeKeyHash, composer, setKeyHash, composer, reconcile)
            NodeUpdater.set(composer, boxMaterialized, setModifier)
            TextWithColorKt.text("Belum ada langganan channel.", null, ColorDefaults.MUTED, 0L, null, null, null, 0L, null, 0L,
                0, false, 0, 0, null, null, composer, 390, 0, 131066)
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1175482855)
            val spacing = Arrangements.spacedBy(16f)
            // listContent is rebuilt when favoritesList compares changed or the slot is empty.
            // Otherwise the remembered item builder is reused.
            val invalid = composer.changed(favoritesList)
            var listContent = composer.rememberedValue()
            if (invalid || listContent === ComposerSlots.EMPTY) {
                listContent = SubscriptionListContent(favoritesList, 8)
                composer.updateRememberedValue(listContent)
            }
            // spacedBy(16f) puts 16 between the list items.
            LazyLists.column(null, null, null, spacing, null, null, false, null, listContent as Function1<Any?, Unit>,
                composer, 24576, 495)
            composer.endReplaceGroup()
        }
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    // Registers a restart object with viewModel and the caller's changed bits when a scope is
    // returned.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(SubscriptionContentRestart(viewModel, changed, 1))
    }
}
