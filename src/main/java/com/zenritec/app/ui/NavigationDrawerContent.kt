/*
 * Draws the navigation drawer body as a lambda that receives the drawer scope, the current drawer
 * value, the composer and a change mask. When not loading, it emits a full-size column holding a
 * header row and one drawer item per entry in items. An entry is marked selected when searchQuery
 * is non-null and its c0 check against the item's route is true. Each layout node is created on
 * the first pass and reused afterwards, with its measure policy, locals, key hash and modifier
 * pushed through NodeUpdater. Click handlers are cached in the composer's remembered slots.
 */
package com.zenritec.app.ui

import com.vibox.play.R

import kotlinx.coroutines.CoroutineScope

class NavigationDrawerContent(val isLoading: Boolean, val items: List<FolderPickerState>, val searchQuery: String?, val navigator: ActionState, val scope: CoroutineScope, val drawerState: NavDrawerState) : Function4<DrawerScope, NavDrawerValue, UiComposer, Int, Unit> {
    override operator fun invoke(drawerScope: DrawerScope, value: NavDrawerValue, composer: UiComposer, changed: Int) {
        // Each branch opens its own replace group with a distinct key, so the loading and loaded
        // layouts sit in separate groups.
        if (!isLoading) {
            composer.startReplaceGroup(1904870634)
            val modifier = EmptyModifier
            val columnModifier = ModifierChains.group(SizeModifiers.fillMaxSize(modifier, 1.0f))
            val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.vertical, Alignments.horizontal, composer, 48)
            val columnKey = composer.compoundKeyHash()
            // Folds the compound key into an Int by xoring its upper 32 bits into the lower ones;
            // for example, 0x100000002 becomes 2 xor 1 = 3.
            val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
            val columnLocals = composer.currentLocalMap()
            val columnMaterialized = LayoutModifiers.materialize(composer, columnModifier)
            val nodeFactory = NodeSetters.nodeFactory
            // A node can be emitted only with an applier present; invalidApplier is called before
            // any node is started.
            if (composer.applier() == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On insertion a new node is built from nodeFactory; otherwise the node already at
            // this position is reused and only its properties are updated.
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            NodeUpdater.set(composer, columnLocals, setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            NodeUpdater.set(composer, columnHash, setKeyHash)
            val applyKeyHash = NodeSetters.applyKeyHash
            NodeUpdater.initialize(composer, applyKeyHash)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(composer, columnMaterialized, setModifier)

            // header row: app logo, plus the header content while the drawer is open
            val rowModifier = LayoutModifiers.padding(modifier, 12f, 24f, 0.0f, 8f, 4)
            val rowPolicy = RowLayouts.measurePolicy(Arrangements.horizontal, Alignments.vertical, composer, 48)
            val rowKey = composer.compoundKeyHash()
            val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
            val rowLocals = composer.currentLocalMap()
            val rowMaterialized = LayoutModifiers.materialize(composer, rowModifier)
            if (composer.applier() == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, rowLocals, setLocals)
            // The row sets its key hash through ComposeHelpers.updateKeyHash instead of the
            // separate set and initialize calls used for the column.
            ComposeHelpers.updateKeyHash(rowHash, composer, setKeyHash, composer, applyKeyHash)
            NodeUpdater.set(composer, rowMaterialized, setModifier)
            ImageComponents.image(Painters.resource(R.drawable.ic_app_new_logo, composer, 0), "App Logo", SizeModifiers.size(modifier, 48f), null, null, 0.0f, null, composer, 440, 120)
            // The header content fades in and expands horizontally when the drawer opens, and
            // fades out and shrinks when it closes.
            val isOpen = value == NavDrawerValue.Open
            val enter = Transitions.fadeIn(null, null, 15).plus(Transitions.expandHorizontally(null, 3))
            val exit = Transitions.fadeOut(null, null, 15).plus(Transitions.shrinkHorizontally(null, 3))
            VisibilityAnimations.animatedVisibility(RowScopes.instance, isOpen, null, enter, exit, null, DrawerContents.header, composer, 1600518, 18)
            // Closes only the header row node; the column stays open until after the item loop.
            composer.endNode()
            ColorSchemes.spacer(composer, ComposeHelpers.spacerModifier())

            composer.startReplaceGroup(784806688)
            items.forEachIndexed { index, item ->
                val selected = searchQuery != null && searchQuery.c0(item.route)
                // The non-short-circuit or makes every changed() call run, so the composer reads
                // the same slots in the same order on every pass.
                val stateChanged = composer.changedInstance(navigator) or composer.changed(item) or
                    composer.changedInstance(scope) or composer.changedInstance(drawerState)
                var click = composer.rememberedValue()
                // A new ItemActions is stored when any input changed, or when the slot still holds
                // the empty marker on the first pass.
                if (stateChanged || click == ComposerMarkers.empty) {
                    click = ItemActions(13, navigator, item, scope, drawerState)
                    composer.updateRememberedValue(click)
                }
                @Suppress("UNCHECKED_CAST")
                DrawerComponents.DrawerItem(value, item.icon, item.title, selected, click as () -> Unit, composer, (changed shr 3) and 0xe)
                // extra spacing before the last entry
                if (index == items.size - 2) {
                    composer.startReplaceGroup(-1621247256)
                    ColorSchemes.spacer(composer, ComposeHelpers.spacerModifier())
                    composer.endReplaceGroup()
                } else {
                    // The empty group gives each item the same group structure whether or not the
                    // spacer is emitted.
                    composer.startReplaceGroup(-1621149234)
                    composer.endReplaceGroup()
                }
            }
            // Closes the item-list group, then the column node, then the loaded-branch group, in
            // reverse order of opening.
            composer.endReplaceGroup()
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1907643119)
            composer.endReplaceGroup()
        }
    }
}
