/*
 * Implements a three-argument function whose kind field picks one of nine composable bodies: a
 * tinted search icon, an overlay button, a banner image, a description column, two toggle labels,
 * a playlist header row, an icon chip, and a count tab. Each call casts its arguments to a scope,
 * a UiComposer and an Int change mask, then emits nodes and text through that composer. The one
 * state holder is read differently per body, so its value must fit the kind: Boolean for 0, 4 and
 * 5, DetailInfo? for 2 and 3, String for 7, and a List for any kind outside 0 to 7. Kinds 1 and 6
 * only hand the holder to remembered callbacks.
 */
package com.zenritec.app.ui

/**
 * Composable bodies used by the detail screen; [kind] selects which body runs.
 */
class DetailScreenContent(val state: ValueHolder<*>, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every branch returns Unit; a p1, p2 or p3 of the wrong type throws ClassCastException at the
     * casts that open the branch, before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 1 and 6 compare a remembered slot against this marker by identity to tell whether
        // a callback has been stored yet.
        val empty = SlotMarkers.empty
        val verticalCenter = AlignmentValues.centerVertically
        // base is the root modifier that every size, padding and fill modifier below is chained
        // from.
        val base = ModifierRoot.instance
        return when (kind) {
            0 -> {
                p1 as BoxContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                // The skip test passes the lowest bit of changed plus whether its 0x11 bits differ
                // from 16. With changed = 16 the second argument is false, while 0 or 17 make it
                // true. When shouldExecute returns false, the branch only calls skipToGroupEnd.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = SizeModifiers.fillMaxSize(base, 1.0f)
                    val policy = BoxLayouts.measurePolicy(AlignmentValues.topStart, false)
                    val keyHash = composer.compositeKeyHash()
                    // This folds the key hash into an Int. For a Long value such as 0x1_00000002,
                    // xoring with its upper half gives 0x1_00000003, and toInt keeps the low 32
                    // bits, 3.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = ModifierOps.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // Emit the layout node, then apply its policy, locals, key hash and modifier.
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    // The node is opened here and closed by endNode at the end of the branch, so
                    // the icon emitted in between becomes its child; the two calls must stay
                    // paired.
                    composer.startReusableNode()
                    // Depending on composer.inserting(), a new node is built from the factory or
                    // the current node is reused. Either way, the setters below then apply to that
                    // node.
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocals)
                    NodeUpdater.set(composer, hash, NodeSetters.setKeyHash)
                    NodeUpdater.init(composer, NodeSetters.initNode)
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    val icon = SearchIcon.vector()
                    // The tint is full white when the Boolean state is true and white at 0.5 alpha
                    // otherwise.
                    val tint = if (state.value as Boolean) {
                        ColorValues.white
                    } else {
                        ColorValues.withAlpha(0.5f, ColorValues.white)
                    }
                    // The icon is drawn at size 24 with the content description Search.
                    IconView.show(icon, "Search", SizeModifiers.size(base, 24f), tint, composer, 432, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 1 has no shouldExecute check, so the button is emitted on every invocation, and
            // the change mask is cast but never read.
            1 -> {
                p1 as VisibilityScope
                val composer = p2 as UiComposer
                p3 as Int
                // The click handler is created only while the slot still holds the empty marker,
                // and is then stored. Later invocations reuse that same StateActions instance,
                // which keeps the holder it was built with.
                var onClick = composer.rememberedValue()
                if (onClick === empty) {
                    onClick = StateActions(state, 21)
                    composer.updateRememberedValue(onClick)
                }
                // The button background is black at 0.8 alpha, and its content comes from
                // DetailComposables.overlayButtonContent.
                ButtonView.show(
                    onClick as () -> Unit, null, false, null,
                    ButtonStyles.colors(ColorValues.withAlpha(0.8f, ColorValues.black), 0L, composer, 14),
                    null, null, null, DetailComposables.overlayButtonContent,
                    composer, 805306374, 494
                )
                Unit
            }
            2 -> {
                p1 as ListItemScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A null detail emits an empty replace group with its own key. This keeps the
                    // null and loaded cases in distinct groups across recompositions.
                    val detail = state.value as DetailInfo?
                    if (detail == null) {
                        composer.startReplaceGroup(-1216482440)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1216482439)
                        // Only the first banner is considered. An empty banner list and a banner
                        // with a null imageUrl both end in the empty group below.
                        val banner: BannerItem? = detail.banners.firstOrNull()
                        val url = banner?.imageUrl
                        if (url != null) {
                            composer.startReplaceGroup(-1088921284)
                            val modifier = SizeModifiers.fillMaxWidth(base, 1.0f)
                            // The image fills the available width at a fixed height of 120.
                            RemoteImage.show(url, "Banner", SizeModifiers.height(modifier, 120f), composer, 1573296, 4024)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1088708903)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                p1 as ListItemScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A null detail again opens and closes an empty group under a key distinct
                    // from the loaded case.
                    val detail = state.value as DetailInfo?
                    if (detail == null) {
                        composer.startReplaceGroup(325366855)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(325366856)
                        // The column is padded 16 on every side and stacks its children from the
                        // top, aligned to the start edge.
                        val modifier = ModifierOps.paddingAll(base, 16f)
                        val policy = ColumnLayouts.measurePolicy(Arrangements.top, AlignmentValues.start, composer, 0)
                        val keyHash = composer.compositeKeyHash()
                        val hash = (keyHash xor (keyHash ushr 32)).toInt()
                        val locals = composer.currentLocals()
                        val materialized = ModifierOps.materialize(composer, modifier)
                        val factory = NodeSetters.factory
                        // Emit the layout node, then apply its policy, locals, key hash and modifier.
                        if (composer.applier() == null) {
                            ComposeErrors.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting()) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                        NodeUpdater.set(composer, locals, NodeSetters.setLocals)
                        NodeUpdater.set(composer, hash, NodeSetters.setKeyHash)
                        NodeUpdater.init(composer, NodeSetters.initNode)
                        NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                        val color = ColorValues.white
                        // The heading is drawn bold in white, with the sectionTitle style read
                        // from the type scale through composer.consume.
                        TextLabel.render(
                            "Deskripsi", null, color, 0L, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0,
                            composer.consume(TypeScaleLocal.current).sectionTitle,
                            composer, 1573254, 0, 131002
                        )
                        // An 8-unit spacer separates the heading from the body text.
                        Spacers.space(composer, SizeModifiers.height(base, 8f))
                        val description = detail.description
                        // A null description falls back to a fixed placeholder, so the column
                        // always shows two texts. An empty but non-null description is rendered as
                        // an empty text.
                        val text = description ?: "Tidak ada deskripsi"
                        TextLabel.render(
                            text, null, ThemeColors.body, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 384, 0, 262138
                        )
                        // endNode closes the column before endReplaceGroup closes the loaded
                        // group, the reverse of the order they were opened in.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                p1 as ButtonRowScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The label switches between two fixed strings on the Boolean state and passes
                    // no style, unlike kind 5.
                    TextLabel.render(
                        if (state.value as Boolean) "Berhenti Ikuti" else "Ikuti", null, 0L, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                p1 as ButtonRowScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // This label is chosen the same way as in kind 4, but takes the buttonLabel
                    // style from the type scale.
                    TextLabel.render(
                        if (state.value as Boolean) "Berlangganan" else "Langganan", null, 0L, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0,
                        composer.consume(TypeScaleLocal.current).buttonLabel, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                p1 as ListItemScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The header row fills the width and is padded 16 all round. spaceBetween
                    // pushes the title and the button to opposite ends, and both are centred
                    // vertically.
                    val fullWidth = SizeModifiers.fillMaxWidth(base, 1.0f)
                    val modifier = ModifierOps.paddingAll(fullWidth, 16f)
                    val policy = RowLayouts.measurePolicy(Arrangements.spaceBetween, verticalCenter, composer, 54)
                    val keyHash = composer.compositeKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = ModifierOps.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // Emit the layout node, then apply its policy, locals, key hash and modifier.
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocals)
                    NodeUpdater.set(composer, hash, NodeSetters.setKeyHash)
                    NodeUpdater.init(composer, NodeSetters.initNode)
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    val style = composer.consume(TypeScaleLocal.current).sectionTitle
                    TextLabel.render(
                        "Playlist Saya", null, ColorValues.white, 0L, null, 0L, null, 0L, 0, false, 0, 0, style,
                        composer, 390, 0, 131066
                    )
                    // As in kind 1, the callback is built from the state holder only when the slot
                    // is empty, and is reused afterwards.
                    var onAction = composer.rememberedValue()
                    if (onAction === empty) {
                        onAction = StateCallbacks(state, 1)
                        composer.updateRememberedValue(onAction)
                    }
                    // The icon button's content comes from
                    // PlaylistComposables.headerButtonContent.
                    IconButtons.show(
                        onAction as () -> Unit, null, false, null, null,
                        PlaylistComposables.headerButtonContent, composer, 1572870, 62
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                p1 as BoxContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The chip is padded symmetrically by 14 and 8, and its row puts 6 between the
                    // 16-sized icon and the label.
                    val modifier = ModifierOps.paddingSymmetric(base, 14f, 8f)
                    val policy = RowLayouts.measurePolicy(Arrangements.spacedBy(6f), verticalCenter, composer, 54)
                    val keyHash = composer.compositeKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = ModifierOps.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // Emit the layout node, then apply its policy, locals, key hash and modifier.
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocals)
                    NodeUpdater.set(composer, hash, NodeSetters.setKeyHash)
                    NodeUpdater.init(composer, NodeSetters.initNode)
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    val icon = AccentIcon.vector()
                    // The tint and the text colour come from colour resources resolved through the
                    // composer, not from fixed values.
                    val tint = ColorResources.resolve(composer, com.vibox.play.R.color.bs_primary)
                    IconView.show(icon, null, SizeModifiers.size(base, 16f), tint, composer, 432, 0)
                    // The String state becomes the chip label; any other value type throws at this
                    // cast.
                    TvTextLabel.render(
                        state.value as String, null,
                        ColorResources.resolve(composer, com.vibox.play.R.color.viplay_text_primary), 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer.consume(TvTypeScaleLocal.current).chipLabel, composer, 0, 0, 65530
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                p1 as BoxContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The tab label embeds the list size: a three-item list gives Semua (3). A
                    // non-List state throws at this cast.
                    val label = "Semua (" + (state.value as List<*>).size + ")"
                    val modifier = ModifierOps.paddingSymmetric(base, 18f, 9f)
                    // The tab text uses the tabLabel style from the TV type scale, with padding 18
                    // and 9 applied to the text itself.
                    val style = composer.consume(TvTypeScaleLocal.current).tabLabel
                    TvTextLabel.render(
                        label, modifier, ColorValues.white, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, style, composer, 432, 0, 65528
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
