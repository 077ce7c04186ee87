/*
 * Builds a full-size menu layout in Compose's restartable, skippable form. `menuLayout` emits one
 * layout node holding four panels: collapsed, settings, disk buttons and info. When
 * `currentmenudirection` is true it emits a second node holding four copies of the quit panel.
 * Each panel goes through `menuItem`, which turns the shared `directionState` into a
 * panel-specific derived state through a remembered `DirectionVisibility` selector and hands it to
 * the panel's content lambda. Each parameter's change status lives in a three-bit slot of
 * `changed`/`dirty`, and these bits decide when a call can skip. The start and end calls on the
 * composer must stay paired and in this order.
 */
package com.zenritec.app.ui

public fun menuLayout(
    modifier: Modifier?,
    directionState: ValueState<*>,
    collapsed: ((ValueState<*>, Composer, Int) -> Unit)?,
    settings: ((ValueState<*>, Composer, Int) -> Unit)?,
    disk_buttons: ((ValueState<*>, Composer, Int) -> Unit)?,
    info: ((ValueState<*>, Composer, Int) -> Unit)?,
    quitgame: ((ValueState<*>, Composer, Int) -> Unit)?,
    currentmenudirection: Boolean,
    ComposerCurrent: Composer?,
    changed: Int,
    defaultMask: Int,
) {
    // Paired with `endRestartGroup` at the end; every path between them must leave the group
    // balanced.
    val composer = ComposerCurrent!!.startRestartGroup(-650092561)
    // `defaultMask` bits mark omitted arguments: 1 is modifier, 4 collapsed, 8 settings, 0x10 disk
    // buttons, 0x20 info, 0x40 quit. `directionState` and `currentmenudirection` have no bit.
    val modifierDefault = defaultMask and 1
    var dirty: Int
    var modifierValue = modifier
    // Slot 0 (bits 1–2) is modifier. A zero slot means the caller gave no verdict, so the composer
    // is asked: 4 means changed and 2 means unchanged. A defaulted argument gets both bits, 6.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // `directionState` uses slot 1: 32 is changed and 16 unchanged. The later slots follow the
    // same pattern at shifts 6, 9, 12, 15, 18 and 21. For example, settings gives 2048 for
    // changed, 1024 for unchanged and 0xc00 for defaulted.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(directionState)) 32 else 16)
    }
    val collapsedDefault = defaultMask and 4
    var collapsedContent = collapsed
    if (collapsedDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(collapsed)) 256 else 128)
    }
    val settingsDefault = defaultMask and 8
    var settingsContent = settings
    if (settingsDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(settings)) 2048 else 1024)
    }
    val diskDefault = defaultMask and 0x10
    var diskContent = disk_buttons
    if (diskDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(disk_buttons)) 16384 else 8192)
    }
    val infoDefault = defaultMask and 0x20
    var infoContent = info
    if (infoDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.changedInstance(info)) 131072 else 65536)
    }
    val quitDefault = defaultMask and 0x40
    if (quitDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.changedInstance(quitgame)) 1048576 else 524288)
    }
    // `currentmenudirection` is the last slot, bits 22–23.
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.changed(currentmenudirection)) 8388608 else 4194304)
    }
    val quitContent: ((ValueState<*>, Composer, Int) -> Unit)?
    if ((dirty and 0x492493) == 4793490 && composer.skipping) {
        composer.skipToGroupEnd()
        quitContent = quitgame
    } else {
        // Defaults are filled in only when the body runs, so skipped passes keep the arguments as
        // passed.
        if (modifierDefault != 0) {
            modifierValue = Modifier
        }
        if (collapsedDefault != 0) {
            collapsedContent = MenuPanelDefaults.collapsed
        }
        if (settingsDefault != 0) {
            settingsContent = MenuPanelDefaults.settings
        }
        if (diskDefault != 0) {
            diskContent = MenuPanelDefaults.diskButtons
        }
        if (infoDefault != 0) {
            infoContent = MenuPanelDefaults.info
        }
        quitContent = if (quitDefault != 0) MenuPanelDefaults.quitGame else quitgame
        val marker = CompositionMarkers.current
        val baseAlignment = PanelAlignments.fromAlignment(Alignments.panelBase)
        val primaryAlignment = PanelTransitions.primary(baseAlignment, 0.0f, composer, 48)
        val fillModifier = SizeModifiers.fillMaxSize(modifierValue, 1.0f)
        // Layout node holding the four main panels.
        composer.startReplaceGroup(678804243)
        // The measure policy is rebuilt only when the alignment instance changes or nothing is
        // stored yet.
        composer.startReplaceGroup(5004770)
        val primaryChanged = composer.changedInstance(primaryAlignment)
        var primaryPolicyValue = composer.rememberedValue()
        val empty = ComposerSlots.empty
        if (primaryChanged || primaryPolicyValue === empty) {
            primaryPolicyValue = PanelMeasurePolicy(primaryAlignment, 2)
            composer.updateRememberedValue(primaryPolicyValue)
        }
        val primaryPolicy = primaryPolicyValue as LayoutPolicy
        composer.endReplaceGroup()
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalMap
        val materialized = ComposedModifiers.materialize(composer, fillModifier)
        val factory = NodeOps.nodeFactory
        // Creating nodes needs an applier.
        if (composer.applier == null) {
            ComposeErrors.invalidApplier()
        }
        composer.startReusableNode()
        // Creates the node on first composition and reuses the existing one on later passes.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeOps.setMeasurePolicy
        NodeUpdater.set(composer, primaryPolicy, setMeasurePolicy)
        val setCompositionLocals = NodeOps.setCompositionLocals
        NodeUpdater.set(composer, locals, setCompositionLocals)
        val setCompositeKeyHash = NodeOps.setCompositeKeyHash
        // The compound key hash is written only on insertion or when the stored value differs from
        // the current one.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposerHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
        }
        val setModifier = NodeOps.setModifier
        NodeUpdater.set(composer, materialized, setModifier)
        // Each selector is created once per position and then read back from the slot table. The
        // integer passed to `DirectionVisibility` distinguishes the panels.
        composer.startReplaceGroup(1849434622)
        var collapsedSelectorValue = composer.rememberedValue()
        if (collapsedSelectorValue === empty) {
            collapsedSelectorValue = DirectionVisibility(7)
            composer.updateRememberedValue(collapsedSelectorValue)
        }
        val collapsedSelector = collapsedSelectorValue as (Any?) -> Any?
        composer.endReplaceGroup()
        // `panelFlags` moves the `directionState` slot down into `menuItem`'s slot 0 and marks the
        // selector slot as 6 (0x30). Example: an unchanged direction (16) gives 2, so panelFlags
        // is 50. With collapsed unchanged (128), `menuItem` gets 178.
        val shifted = dirty shr 3
        val panelFlags = (shifted and 0xe) or 0x30
        menuItem(directionState, collapsedSelector, collapsedContent, composer, panelFlags or (dirty and 0x380))
        composer.startReplaceGroup(1849434622)
        var settingsSelectorValue = composer.rememberedValue()
        if (settingsSelectorValue === empty) {
            settingsSelectorValue = DirectionVisibility(8)
            composer.updateRememberedValue(settingsSelectorValue)
        }
        val settingsSelector = settingsSelectorValue as (Any?) -> Any?
        composer.endReplaceGroup()
        // Shifting by 3 moves settings' slot (bits 10–11) onto `menuItem`'s content slot (bits
        // 7–9). Disk and info shift by 6 and 9.
        menuItem(directionState, settingsSelector, settingsContent, composer, panelFlags or (shifted and 0x380))
        composer.startReplaceGroup(1849434622)
        var diskSelectorValue = composer.rememberedValue()
        if (diskSelectorValue === empty) {
            diskSelectorValue = DirectionVisibility(9)
            composer.updateRememberedValue(diskSelectorValue)
        }
        val diskSelector = diskSelectorValue as (Any?) -> Any?
        composer.endReplaceGroup()
        menuItem(directionState, diskSelector, diskContent, composer, panelFlags or ((dirty shr 6) and 0x380))
        composer.startReplaceGroup(1849434622)
        var infoSelectorValue = composer.rememberedValue()
        if (infoSelectorValue === empty) {
            infoSelectorValue = DirectionVisibility(10)
            composer.updateRememberedValue(infoSelectorValue)
        }
        val infoSelector = infoSelectorValue as (Any?) -> Any?
        composer.endReplaceGroup()
        menuItem(directionState, infoSelector, infoContent, composer, panelFlags or ((dirty shr 9) and 0x380))
        composer.endNode()
        composer.endReplaceGroup()
        val secondaryAlignment = LayoutTransitions.secondary(baseAlignment, 0.0f, composer, 48)
        // The second node is emitted only while this flag is true, so its panels leave the
        // composition when it turns false.
        if (currentmenudirection) {
            // Second layout node, filled four times with the quit panel.
            val secondaryModifier = SizeModifiers.fillMaxSize(modifierValue, 1.0f)
            composer.startReplaceGroup(678804243)
            composer.startReplaceGroup(5004770)
            val secondaryChanged = composer.changedInstance(secondaryAlignment)
            var secondaryPolicyValue = composer.rememberedValue()
            if (secondaryChanged || secondaryPolicyValue === empty) {
                secondaryPolicyValue = PanelMeasurePolicy(secondaryAlignment, 3)
                composer.updateRememberedValue(secondaryPolicyValue)
            }
            val secondaryPolicy = secondaryPolicyValue as LayoutPolicy
            composer.endReplaceGroup()
            val secondaryKeyHash = composer.compoundKeyHash
            val secondaryLocals = composer.currentCompositionLocalMap
            val secondaryMaterialized = ComposedModifiers.materialize(composer, secondaryModifier)
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, secondaryPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, secondaryLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != secondaryKeyHash) {
                ComposerHelpers.updateCompositeKeyHash(secondaryKeyHash, composer, secondaryKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(composer, secondaryMaterialized, setModifier)
            composer.startReplaceGroup(1849434622)
            var firstQuitSelectorValue = composer.rememberedValue()
            if (firstQuitSelectorValue === empty) {
                firstQuitSelectorValue = DirectionVisibility(11)
                composer.updateRememberedValue(firstQuitSelectorValue)
            }
            val firstQuitSelector = firstQuitSelectorValue as (Any?) -> Any?
            composer.endReplaceGroup()
            // Quit's slot (bits 19–20) shifted by 12 lands on the content slot; all four quit
            // panels share these flags.
            val quitFlags = panelFlags or ((dirty shr 12) and 0x380)
            menuItem(directionState, firstQuitSelector, quitContent, composer, quitFlags)
            composer.startReplaceGroup(1849434622)
            var secondQuitSelectorValue = composer.rememberedValue()
            if (secondQuitSelectorValue === empty) {
                secondQuitSelectorValue = DirectionVisibility(12)
                composer.updateRememberedValue(secondQuitSelectorValue)
            }
            val secondQuitSelector = secondQuitSelectorValue as (Any?) -> Any?
            composer.endReplaceGroup()
            menuItem(directionState, secondQuitSelector, quitContent, composer, quitFlags)
            composer.startReplaceGroup(1849434622)
            var thirdQuitSelectorValue = composer.rememberedValue()
            if (thirdQuitSelectorValue === empty) {
                thirdQuitSelectorValue = DirectionVisibility(13)
                composer.updateRememberedValue(thirdQuitSelectorValue)
            }
            val thirdQuitSelector = thirdQuitSelectorValue as (Any?) -> Any?
            composer.endReplaceGroup()
            menuItem(directionState, thirdQuitSelector, quitContent, composer, quitFlags)
            composer.startReplaceGroup(1849434622)
            var fourthQuitSelectorValue = composer.rememberedValue()
            if (fourthQuitSelectorValue === empty) {
                fourthQuitSelectorValue = DirectionVisibility(14)
                composer.updateRememberedValue(fourthQuitSelectorValue)
            }
            val fourthQuitSelector = fourthQuitSelectorValue as (Any?) -> Any?
            composer.endReplaceGroup()
            menuItem(directionState, fourthQuitSelector, quitContent, composer, quitFlags)
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
    // A null scope means nothing will restart this call. Otherwise the lambda re-invokes it with
    // the resolved arguments and the original `changed` and `defaultMask`.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(
            MenuLayoutRestart(
                modifierValue,
                directionState,
                collapsedContent,
                settingsContent,
                diskContent,
                infoContent,
                quitContent,
                currentmenudirection,
                changed,
                defaultMask,
            )
        )
    }
}

/**
 * Shows one panel. It remembers a derived state that maps `directionState` through `selector`,
 * then calls `content` with it. Flags follow the same three-bit slots as `menuLayout`: direction
 * in slot 0, selector in slot 1, content in slot 2.
 */
public fun menuItem(
    directionState: ValueState<*>?,
    selector: ((Any?) -> Any?)?,
    content: ((ValueState<*>, Composer, Int) -> Unit)?,
    ComposerCurrent: Composer?,
    changed: Int,
) {
    val composer = ComposerCurrent!!.startRestartGroup(938567099)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(directionState)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(selector)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
    }
    // Example: flags 178 mask to 146 (bit 0 clear, all three slots unchanged), so the panel skips
    // while the composer is skipping.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val marker = CompositionMarkers.current
        composer.startReplaceGroup(1849434622)
        var derivedValue = composer.rememberedValue()
        // The derived state is created only when the slot is empty and reused on later passes.
        if (derivedValue === ComposerSlots.empty) {
            // Remembered state derived from the direction through the selector.
            derivedValue = StateFactories.derivedOf(ValueMapper(14, selector, directionState))
            composer.updateRememberedValue(derivedValue)
        }
        val panelState = derivedValue as ValueState<*>
        composer.endReplaceGroup()
        // `content` must not be null. The derived state's slot is reported as 6, and content's own
        // change bits move down into the next slot.
        content!!.invoke(panelState, composer, ((dirty shr 3) and 0x70) or 6)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(RestartLambda(directionState, selector, content, changed, 9))
    }
}
