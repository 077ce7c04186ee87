/*
 * Two composable functions in the composer's lowered form. Each opens a keyed group, builds a mask
 * of which arguments changed, and then either emits its layout or skips it. ShowTitledSection
 * emits a padded clickable column with an icon, a spacer and text. VideoDetailsScreen keeps six
 * remembered flags, starts configuration, activity and loading effects, and shows a full-width
 * lazy list plus an optional dialog. Both end by registering a restarter so the composer can
 * re-run just that group.
 */
@file:Suppress("UNCHECKED_CAST")

package com.zenritec.app.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Clickable column showing [icon] (tinted with [tint]) above [label].
 */
fun ShowTitledSection(
    changed: Int,
    tint: Long,
    composer: ComposeContext,
    icon: IconImage,
    label: String,
    onClick: () -> Unit,
) {
    val composer2 = composer.startGroup(1176229416)
    // Each argument has a three-bit slot: icon 0xe, label 0x70, tint 0x380, onClick 0x1c00. A
    // compare writes the changed code (4, 256, 2048) or the same code (2, 128, 1024). icon is
    // always compared, tint and onClick only when the caller left their slot empty, and label's
    // slot comes only from changed.
    var flags = (if (composer2.changedValue(icon)) 4 else 2) or changed
    if ((changed and 0x180) == 0) {
        flags = flags or (if (composer2.changedLong(tint)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (composer2.changedInstance(onClick)) 2048 else 1024)
    }
    // Skipped when no input changed.
    if (composer2.shouldRun(flags and 1, (flags and 0x493) != 1170)) {
        val root = ModifierRoot.empty
        val clickable = Clickables.clickable(root, false, null, onClick, 15)
        val padded = ModifierOps.padded(clickable, 8)
        val policy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.centered, composer2, 48)
        val key = composer2.compoundKey()
        // Folds the 64-bit key into an Int by xoring its halves: 0x1_00000002 xor 0x1 is
        // 0x1_00000003, whose low 32 bits give 3.
        val keyHash = (key xor (key ushr 32)).toInt()
        val locals = composer2.localMap()
        val modifier = ModifierOps.materialize(composer2, padded)
        val factory = NodeSetters.factory
        // Emitting a node needs an applier; with none, invalidApplier is called and the function
        // throws.
        if (composer2.applier() == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer2.startNode()
        // The node comes from the factory only while inserting; on recomposition the existing node
        // is reused and only updated below.
        if (composer2.isInserting()) {
            composer2.createNode(factory)
        } else {
            composer2.useNode()
        }
        NodeUpdater.set(composer2, policy, NodeSetters.measurePolicy)
        NodeUpdater.set(composer2, locals, NodeSetters.localMap)
        NodeUpdater.set(composer2, keyHash, NodeSetters.keyHash)
        NodeUpdater.apply(composer2, NodeSetters.keyHashApplier)
        NodeUpdater.set(composer2, modifier, NodeSetters.modifier)
        // The shift moves tint's slot from 0x380 to 0x1c00, so a changed tint (256) reaches show
        // as 2048. The icon slot passes through, and the two middle slots get fixed bits 0x1b0.
        IconComposable.show(
                icon,
                label,
                Sizes.size(root, 22),
                tint,
                composer2,
                (flags and 0xe) or 0x1b0 or ((flags shl 3) and 0x1c00),
                0
        )
        Spacers.spacer(composer2, Sizes.height(root, 2))
        TextLabels.text(
                label, null, ColorValues.textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                composer2.consume(TypeScaleKeys.local).bodyStyle, composer2, 390, 0, 131066
        )
        composer2.endNode()
    } else {
        composer2.skipGroup()
    }
    // A non-null scope lets this group recompose alone; the restarter re-runs it with the same
    // arguments and changed value.
    val scope = composer2.endGroup()
    if (scope != null) {
        scope.updateScope(SectionRestarter(changed, tint, icon, label, onClick))
    }
}

fun VideoDetailsScreen(
    viewModel: VideoDetailsViewModel,
    videoDetails: VideoDetails,
    onChannelClick: (String) -> Unit,
    onVideoClick: (String) -> Unit,
    composer: ComposeContext,
    changed: Int,
) {
    val composer2 = composer.startGroup(-575336425)
    // All four arguments are always compared here, with slots viewModel 0xe, videoDetails 0x70,
    // onChannelClick 0x380 and onVideoClick 0x1c00.
    val flags = changed or (if (composer2.changedInstance(viewModel)) 4 else 2) or
            (if (composer2.changedInstance(videoDetails)) 32 else 16) or
            (if (composer2.changedInstance(onChannelClick)) 256 else 128) or
            (if (composer2.changedInstance(onVideoClick)) 2048 else 1024)
    // Skipped when no input changed.
    if (composer2.shouldRun(flags and 1, (flags and 0x493) != 1170)) {
        val empty = ComposeSentinels.empty
        // Six flags are created false on first composition and read back later. remembered() takes
        // no key and returns stored values by position, so these reads must keep this order.
        var stored0 = composer2.remembered()
        if (stored0 === empty) {
            stored0 = StateFactory.create(false)
            composer2.storeRemembered(stored0)
        }
        val primaryFlag = stored0 as ObservableState<Boolean>
        var stored1 = composer2.remembered()
        if (stored1 === empty) {
            stored1 = StateFactory.create(false)
            composer2.storeRemembered(stored1)
        }
        val secondaryFlag = stored1 as ObservableState<Boolean>
        var stored2 = composer2.remembered()
        if (stored2 === empty) {
            stored2 = StateFactory.create(false)
            composer2.storeRemembered(stored2)
        }
        val expandedFlag = stored2 as ObservableState<Boolean>
        var stored3 = composer2.remembered()
        if (stored3 === empty) {
            stored3 = StateFactory.create(false)
            composer2.storeRemembered(stored3)
        }
        val dialogVisible = stored3 as ObservableState<Boolean>
        var stored4 = composer2.remembered()
        if (stored4 === empty) {
            stored4 = StateFactory.create(false)
            composer2.storeRemembered(stored4)
        }
        val configurationFlag = stored4 as ObservableState<Boolean>
        var stored5 = composer2.remembered()
        if (stored5 === empty) {
            stored5 = StateFactory.create(false)
            composer2.storeRemembered(stored5)
        }
        val activityFlag = stored5 as ObservableState<Boolean>

        val context: Context = composer2.consume(LocalContext)
        // activity is null when the context is not a BaseActivity, and the disposable effect below
        // then gets null as its key.
        val activity = context as? BaseActivity
        val configuration: Configuration = composer2.consume(LocalConfiguration)
        val orientation = configuration.orientation
        val configurationChanged = composer2.changedInstance(configuration)
        var orientationEffect = composer2.remembered()
        // The effect object is rebuilt only when the Configuration instance changes, while the
        // launched effect is given orientation as its key.
        if (configurationChanged || orientationEffect === empty) {
            orientationEffect = ConfigurationWatcher(configuration, configurationFlag, null, 1)
            composer2.storeRemembered(orientationEffect)
        }
        Effects.launched(composer2, orientation, orientationEffect as Function2<Any?, Any?, Any?>)

        val activityChanged = composer2.changedInstance(activity)
        var activityEffect = composer2.remembered()
        if (activityChanged || activityEffect === empty) {
            activityEffect = ActivityCallbacks(9, activity, activityFlag)
            composer2.storeRemembered(activityEffect)
        }
        Effects.disposable(activity, activityEffect as Function1<Any?, Any?>, composer2)

        // Rebuilt when viewModel or videoDetails changes; the launched effect takes videoDetails
        // alone as its key.
        val detailsChanged = composer2.changedInstance(viewModel) or composer2.changedInstance(videoDetails)
        var loaderEffect = composer2.remembered()
        if (detailsChanged || loaderEffect === empty) {
            loaderEffect = DetailsLoader(viewModel, videoDetails, primaryFlag, secondaryFlag, null, 6)
            composer2.storeRemembered(loaderEffect)
        }
        Effects.launched(composer2, videoDetails, loaderEffect as Function2<Any?, Any?, Any?>)

        val root = ModifierRoot.empty
        val columnModifier = Sizes.fillWidth(root, 1.0f)
        val policy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.leading, composer2, 0)
        val key = composer2.compoundKey()
        val keyHash = (key xor (key ushr 32)).toInt()
        val locals = composer2.localMap()
        val modifier = ModifierOps.materialize(composer2, columnModifier)
        val factory = NodeSetters.factory
        if (composer2.applier() == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer2.startNode()
        if (composer2.isInserting()) {
            composer2.createNode(factory)
        } else {
            composer2.useNode()
        }
        NodeUpdater.set(composer2, policy, NodeSetters.measurePolicy)
        NodeUpdater.set(composer2, locals, NodeSetters.localMap)
        NodeUpdater.set(composer2, keyHash, NodeSetters.keyHash)
        NodeUpdater.apply(composer2, NodeSetters.keyHashApplier)
        NodeUpdater.set(composer2, modifier, NodeSetters.modifier)
        // The list is composed only while both configurationFlag and activityFlag are false. The
        // other branch opens an empty group under a different key, so switching branches drops the
        // old list content.
        if (!configurationFlag.value && !activityFlag.value) {
            composer2.startReplace(701141764)
            val listModifier = Sizes.fillWidth(root, 1.0f)
            // Besides instance compares, a lambda counts as changed when its slot holds the
            // changed code: 256 in 0x380 for onChannelClick, 2048 in 0x1c00 for onVideoClick.
            val contentChanged = composer2.changedInstance(videoDetails) or
                    composer2.changedInstance(viewModel) or
                    ((flags and 0x380) == 256) or
                    ((flags and 0x1c00) == 2048)
            var content = composer2.remembered()
            if (contentChanged || content === empty) {
                content = DetailsListContent(
                        videoDetails,
                        expandedFlag,
                        viewModel,
                        primaryFlag,
                        dialogVisible,
                        onChannelClick,
                        secondaryFlag,
                        onVideoClick
                )
                composer2.storeRemembered(content)
            }
            LazyLists.column(listModifier, null, null, null, null, null, false, null, content as Function1<Any?, Any?>, composer2, 6, 510)
            composer2.endReplace()
        } else {
            composer2.startReplace(705751681)
            composer2.endReplace()
        }
        composer2.endNode()
        if (dialogVisible.value) {
            composer2.startReplace(1373332086)
            // Never rebuilt, since it only captures the remembered dialogVisible state object.
            var dismiss = composer2.remembered()
            if (dismiss === empty) {
                dismiss = DismissAction(dialogVisible, 29)
                composer2.storeRemembered(dismiss)
            }
            // viewModel and videoDetails keep their slots from flags, while 0xc00 is a fixed value
            // for the dismiss slot.
            DetailsDialog.show(
                    viewModel,
                    videoDetails,
                    null,
                    dismiss as Function0<Any?>,
                    composer2,
                    (flags and 0xe) or 0xc00 or (flags and 0x70),
                    4
            )
            composer2.endReplace()
        } else {
            composer2.startReplace(1373444523)
            composer2.endReplace()
        }
    } else {
        composer2.skipGroup()
    }
    val scope = composer2.endGroup()
    if (scope != null) {
        // Re-runs this screen with its original arguments and changed value.
        scope.updateScope(DetailsRestarter(viewModel, videoDetails, onChannelClick, onVideoClick, changed, 4))
    }
}
