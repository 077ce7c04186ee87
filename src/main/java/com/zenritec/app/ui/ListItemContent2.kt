/*
 * Item content for lazy lists, chosen by kind: kind 0 draws a selectable chip for a name, kind 1 a
 * clickable history row with a trailing icon button, and the last branch a clickable row with a
 * search icon. Every branch works out dirty bits from scope and index, calls skipToGroupEnd when
 * the body may be skipped, and otherwise opens a replace group, remembers click callbacks keyed on
 * the item, viewModel and callbacks, and closes the group. The StateHolders travel into the click
 * actions; kind 0 also reads selectedName to mark the selected chip.
 */
package com.zenritec.app.ui

class ListItemContent2(
    val items: List<*>,
    val viewModel: PlayerController,
    val callbacks: HomeViewModel2,
    val selectedName: StateHolder,
    val listState: StateHolder,
    val scrollState: StateHolder,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // Any kind other than 0 and 1 falls to the last branch.
        when (kind) {
            0 -> {
                val scope = o as ItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as ComposeContext
                val changed = (o3 as Number).toInt()
                // Recompute the change bits for the scope and the index.
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Bits 0x30 clear mean the caller gave no answer for the index, so it is compared
                // here: 32 if it changed, 16 if not.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                // The body runs unless the masked bits equal 146; with changed 0 and nothing
                // different, dirty becomes 2 | 16 = 18, and 18 and 0x93 is 18, not 146, so it
                // still runs.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // The cast throws ClassCastException if the list does not hold a String at
                    // index.
                    val name = items[index] as String
                    composer.startReplaceGroup(-1993783525)
                    // A null selectedName never equals the name, so then no chip is selected.
                    val isSelected = (selectedName.value as String?) == name
                    // or instead of || makes all three comparisons run on every pass, whatever the
                    // earlier ones return.
                    val keysChanged = composer.changed(name) or composer.changedInstance(viewModel) or
                        composer.changedInstance(callbacks)
                    var onClick = composer.rememberedValue()
                    // A new ItemClickAction is built only when a key changed or the slot still
                    // holds the EMPTY marker; otherwise the stored instance is reused.
                    if (keysChanged || onClick === ComposerDefaults.EMPTY) {
                        val action = ItemClickAction(name, selectedName, listState, viewModel, callbacks, scrollState)
                        composer.updateRememberedValue(action)
                        onClick = action
                    }
                    val label = ComposableLambdas.remember(846393586, ItemLabelLambda(name, 1), composer)
                    Chips.selectable(
                        isSelected, onClick as Function0<*>, label, null, false, null,
                        ChipColorDefaults.colors(
                            ColorUtils.fromArgb(4280756007L), Palette.foreground, Palette.foreground,
                            Palette.background, composer
                        ),
                        null, null, composer, 384
                    )
                    composer.endReplaceGroup()
                } else {
                    // The skip path keeps the previous output of this group.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val scope = o as ItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as ComposeContext
                val changed = (o3 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // Kind 1 expects SearchHistoryEntity items; the row shows record.text.
                    val record = items[index] as SearchHistoryEntity
                    composer.startReplaceGroup(-247896834)
                    val fullWidth = Sizing.fillWidth(BaseModifier.INSTANCE, 1.0f)
                    val recordChanged = composer.changed(record)
                    val keysChanged = composer.changedInstance(viewModel) or recordChanged or
                        composer.changedInstance(callbacks)
                    var onClick = composer.rememberedValue()
                    if (keysChanged || onClick === ComposerDefaults.EMPTY) {
                        onClick = ItemClickAction(record, selectedName, viewModel, callbacks, listState, scrollState, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    // The full-width modifier becomes clickable with the remembered onClick, so a
                    // tap anywhere on the row triggers it.
                    val clickable = Clickables.clickable(fullWidth, false, null, onClick as Function0<*>, 15)
                    val spacing = 16f
                    // The clickable row then gets the partial padding variant of 16.
                    val padded = LayoutUtils.paddingPartial(clickable, spacing, 12)
                    val rowPolicy = RowPolicies.measurePolicy(
                        Arrangements.start, AlignmentDefaults.centerVertically, composer, 48
                    )
                    val hash = composer.currentKeyHash()
                    // Folds the 64-bit key hash into an Int by XOR of its halves: a high half of 1
                    // and a low half of 2 give 3.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.currentLocalMap()
                    val materialized = LayoutUtils.materialize(composer, padded)
                    val factory = NodeUpdaters.nodeFactory
                    // With no applier, no node can be emitted, so the branch throws instead of
                    // continuing.
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // Row node: icon, spacer, weighted text and a trailing icon button.
                    composer.startReusableNode()
                    // On first composition a node is created from factory; on later passes the
                    // existing node is reused.
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, locals, key hash, init and modifier are applied to the node
                    // in this order before its children are emitted.
                    Updaters.set(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                    Updaters.set(composer, localMap, NodeUpdaters.setLocals)
                    Updaters.set(composer, keyHash, NodeUpdaters.setKeyHash)
                    Updaters.attach(composer, NodeUpdaters.nodeInit)
                    Updaters.set(composer, materialized, NodeUpdaters.setModifier)
                    IconView.draw(HistoryIcon.vector(), null, null, IconTints.standard, composer, 3120, 4)
                    Spacers.draw(composer, Sizing.width(BaseModifier.INSTANCE, spacing))
                    val text = record.text
                    val textColor = Palette.foreground
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    // The text gets weight 1.0 with fill true, unlike the last branch, whose text
                    // has no modifier.
                    Texts.draw(
                        text, WeightElement(weight, true), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 384, 0, 262136
                    )
                    // The icon button keeps its own remembered callback, keyed only on callbacks
                    // and record, separate from the row click.
                    val actionChanged = composer.changedInstance(callbacks) or composer.changed(record)
                    var onIconClick = composer.rememberedValue()
                    if (actionChanged || onIconClick === ComposerDefaults.EMPTY) {
                        onIconClick = CallbackAction(7, callbacks, record)
                        composer.updateRememberedValue(onIconClick)
                    }
                    IconButtons.draw(
                        onIconClick as Function0<*>, null, false, null, null, ItemContents.trailingIcon, composer,
                        1572864, 62
                    )
                    // endNode closes the row opened by startReusableNode before the replace group
                    // ends.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val scope = o as ItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as ComposeContext
                val changed = (o3 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // The last branch also expects Strings and draws each as search icon, spacer
                    // and name.
                    val name = items[index] as String
                    composer.startReplaceGroup(-873345650)
                    val fullWidth = Sizing.fillWidth(BaseModifier.INSTANCE, 1.0f)
                    val nameChanged = composer.changed(name)
                    val viewModelChanged = composer.changedInstance(viewModel) or nameChanged
                    val keysChanged = composer.changedInstance(callbacks) or viewModelChanged
                    var onClick = composer.rememberedValue()
                    if (keysChanged || onClick === ComposerDefaults.EMPTY) {
                        // Same key rule as above: a new action only when name, viewModel or
                        // callbacks changed or nothing is stored yet.
                        onClick = ItemClickAction(name, selectedName, viewModel, callbacks, listState, scrollState, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickable = Clickables.clickable(fullWidth, false, null, onClick as Function0<*>, 15)
                    val spacing = 16f
                    // Uses LayoutUtils.padding rather than the partial variant the history rows
                    // use.
                    val padded = LayoutUtils.padding(clickable, spacing)
                    val rowPolicy = RowPolicies.measurePolicy(
                        Arrangements.start, AlignmentDefaults.centerVertically, composer, 48
                    )
                    val hash = composer.currentKeyHash()
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.currentLocalMap()
                    val materialized = LayoutUtils.materialize(composer, padded)
                    val factory = NodeUpdaters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // Row node: icon, spacer and text.
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                    Updaters.set(composer, localMap, NodeUpdaters.setLocals)
                    Updaters.set(composer, keyHash, NodeUpdaters.setKeyHash)
                    Updaters.attach(composer, NodeUpdaters.nodeInit)
                    Updaters.set(composer, materialized, NodeUpdaters.setModifier)
                    IconView.draw(SearchIcon.vector(), null, null, IconTints.standard, composer, 3120, 4)
                    Spacers.draw(composer, Sizing.width(BaseModifier.INSTANCE, spacing))
                    Texts.draw(
                        name, null, Palette.foreground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0,
                        262138
                    )
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
