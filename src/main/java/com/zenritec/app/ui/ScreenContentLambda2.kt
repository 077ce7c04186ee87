/*
 * Emits one of several small Compose UI fragments, chosen by selector, through one three-argument
 * function object that callers invoke with a scope receiver, a Composer and the changed-flags Int.
 * Selectors 0 to 13 build their content inline. Most of them open a row or column layout node, set
 * its measure policy, composition locals, key hash and modifier, then add icons, spacers and text
 * before closing the node. Selectors 14 to 28, and every other value, forward the same three
 * arguments to layout singleton functions. Branch 2 shares a lazily built arrow icon through the
 * ComposerSlotKeys.arrowCircleRight field.
 */
package com.zenritec.app.ui

import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$N64Kt`
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$NESKt`
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$NGPKt`
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$Nintendo3DSKt`
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$PCEKt`
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$PSPKt`

/**
 * Shared composable content body for several screens; [selector] picks which content is emitted.
 */
class ScreenContentLambda2(@JvmField val selector: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each inline branch casts the three arguments itself, so a receiver of the wrong scope type
     * or a null changedArg throws at the cast before anything is emitted. Every inline branch
     * returns Unit, while the forwarding branches return whatever their callee returns.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val selector = this.selector
        // These three values are read once before the dispatch, although each branch uses only
        // some of them: centerHorizontally feeds only the column branches 1 and 2, and
        // centerVertically feeds the rows of branches 0 and 4 to 7.
        val centerHorizontally = AlignmentsHolder.centerHorizontally
        val centerVertically = AlignmentsHolder.centerVertically
        // base is the starting modifier from which every size, padding and spacer modifier below
        // is chained.
        val base = DefaultStyles.base
        // Selector values 0 to 28 each have their own branch; any other value, including a
        // negative one, falls to the else branch.
        return when (selector) {
            0 -> {
                // The caller must pair selector 0 with a SurfaceScope receiver, otherwise this
                // cast throws ClassCastException.
                val scope = receiver as SurfaceScope
                val composer = composerArg as Composer
                // changedArg must be a non-null Int; a null or any other type throws at this cast.
                val changed = changedArg as Int
                // The second argument is false only when bits 0x11 of changed equal exactly 16,
                // that is, bit 4 set and bit 0 clear. For example, changed 16 gives 16 and so
                // false, while changed 17 gives 17 and changed 0 gives 0, both true. The first
                // argument is bit 0 alone. When shouldExecute returns false, the branch calls
                // skipToGroupEnd instead of emitting.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    val dimensions = Dimensions.defaults
                    // spacing (6) is both the second paddingSymmetric value and the width of the
                    // spacer between icon and text, so changing it moves both.
                    val spacing = 6f
                    val padding = UiModifierUtils.paddingSymmetric(base, 12f, spacing)
                    // A start-arranged, vertically centered row measures the icon, spacer and text
                    // placed inside this node.
                    val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    // Worked fold: a keyHash of 0x0000000100000002 shifted right by 32 gives 1,
                    // the xor gives 0x0000000100000003, and toInt keeps the low 32 bits, which is
                    // 3.
                    val keyHash = composer.compoundKeyHash()
                    // Fold the 64-bit key hash into an int
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    // The padding chain is resolved against this composer before the node is
                    // started; the result reaches the node later through setModifier.
                    val modifier = UiModifierUtils.materializeModifier(composer, padding)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    // Without an applier no node can be created. invalidApplier is called first,
                    // and the explicit throw ensures execution never reaches node creation even if
                    // that call returns.
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // startReusableNode must come before createNode or useNode and be matched by
                    // endNode at the end of this branch, so every setter below applies to this one
                    // node.
                    composer.startReusableNode()
                    // On the first composition of this slot, a new node is built from nodeFactory;
                    // on later passes the existing node is reused and the setters below update it.
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Every layout branch here runs the three sets, then initialize, then the
                    // modifier set, in this same order on the node that was just created or
                    // reused.
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocals)
                    NodeUpdater.set(composer, hash, ComposeUiNodeSetters.setCompositeKeyHash)
                    NodeUpdater.initialize(composer, ComposeUiNodeSetters.onInit)
                    NodeUpdater.set(composer, modifier, ComposeUiNodeSetters.setModifier)
                    // The 16-unit delete icon and the label share the red tint read once into
                    // tint.
                    val icon = DeleteIcon.get()
                    val tint = Colors.red
                    IconWidgets.icon(icon, "Hapus Semua", SizeModifiers.size(base, 16f), tint, composer, 3504, 0)
                    SpacerWidgets.spacer(composer, SizeModifiers.width(base, spacing))
                    // labelSmall is read from the typography composition local at this point, so
                    // the text follows whatever TypographyStyles the surrounding tree provides.
                    TextWithColorKt.text("Hapus Semua", null, tint, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalTypographyStyles.local) as TypographyStyles).labelSmall, composer, 390, 0, 65530)
                    // endNode closes the row opened by startReusableNode, and the icon, spacer and
                    // text emitted before it become the row's children.
                    composer.endNode()
                } else {
                    // Skipping leaves the previous composition's content for this group in place,
                    // so the row and its children stay as they were.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // Branches 1 and 2 expect a ModalBottomSheetScope receiver and lay out their
                // content in a column centered on both axes instead of a row.
                val scope = receiver as ModalBottomSheetScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    // A fillMaxWidth fraction of 1.0 makes the column span the full width it is
                    // offered.
                    val fillWidth = SizeModifiers.fillMaxWidth(base, 1.0f)
                    val measurePolicy = LayoutFactory.columnMeasurePolicy(Arrangements.center, centerHorizontally, composer, 54)
                    val keyHash = composer.compoundKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = UiModifierUtils.materializeModifier(composer, fillWidth)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocals)
                    NodeUpdater.set(composer, hash, ComposeUiNodeSetters.setCompositeKeyHash)
                    NodeUpdater.initialize(composer, ComposeUiNodeSetters.onInit)
                    NodeUpdater.set(composer, modifier, ComposeUiNodeSetters.setModifier)
                    val icon = DeleteIcon.get()
                    val tint = Colors.red
                    val dimensions = Dimensions.defaults
                    // Unlike branch 0, this branch has no spacer: the 50-unit icon sits above the
                    // label in the column, with extra padding of 10 from paddingEdges.
                    IconWidgets.icon(icon, "Hapus Semua",
                        UiModifierUtils.paddingEdges(SizeModifiers.size(base, 50f), 0.0f, 0.0f, 0.0f, 10f, 7), tint, composer, 3504, 0)
                    TextWithColorKt.text("Hapus Semua", null, tint, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalTypographyStyles.local) as TypographyStyles).labelSmall, composer, 390, 0, 65530)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Branch 2 reuses the column layout of branch 1 but shows an arrow icon and the
                // See All label in the primary text color.
                val scope = receiver as ModalBottomSheetScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    val fillWidth = SizeModifiers.fillMaxWidth(base, 1.0f)
                    val measurePolicy = LayoutFactory.columnMeasurePolicy(Arrangements.center, centerHorizontally, composer, 54)
                    val keyHash = composer.compoundKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = UiModifierUtils.materializeModifier(composer, fillWidth)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocals)
                    NodeUpdater.set(composer, hash, ComposeUiNodeSetters.setCompositeKeyHash)
                    NodeUpdater.initialize(composer, ComposeUiNodeSetters.onInit)
                    NodeUpdater.set(composer, modifier, ComposeUiNodeSetters.setModifier)
                    // Build the arrow icon once and cache it
                    var icon = ComposerSlotKeys.arrowCircleRight
                    // ComposerSlotKeys.arrowCircleRight is a shared field. The path below is built
                    // only on a pass that finds it null, and later passes reuse the stored image.
                    if (icon == null) {
                        val dimensions = Dimensions.defaults
                        val builder = VectorImage.Builder("Filled.ArrowCircleRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                            96, null)
                        val emptyPath = EmptyPathData.nodes
                        val black = Colors.black
                        val fill = SolidFill(black, null)
                        val join = StrokeJoinStyle.bevel
                        // The first four segments draw a circle of radius 10 around (12, 12). From
                        // (22, 12), a relative curve reaches (12, 2), the reflective curve
                        // continues to (2, 12), and the next pair returns through (12, 22) to the
                        // start.
                        val path = PathHelpers.startAt(22.0f, 12.0f)
                        path.relativeCurveTo(0.0f, -5.52f, -4.48f, -10.0f, -10.0f, -10.0f)
                        path.reflectiveCurveTo(2.0f, 6.48f, 2.0f, 12.0f)
                        path.relativeCurveTo(0.0f, 5.52f, 4.48f, 10.0f, 10.0f, 10.0f)
                        path.reflectiveCurveTo(22.0f, 17.52f, 22.0f, 12.0f)
                        path.close()
                        // The second subpath is the arrow. A shaft runs from x 8 to 12 between y
                        // 11 and 13, then a head goes from (12, 8) to the tip at (16, 12) and back
                        // to (12, 16) before closing at (12, 13).
                        path.moveTo(12.0f, 13.0f)
                        path.relativeLineTo(-4.0f, 0.0f)
                        path.relativeVerticalLineTo(-2.0f)
                        path.relativeLineTo(4.0f, 0.0f)
                        path.verticalLineTo(8.0f)
                        path.relativeLineTo(4.0f, 4.0f)
                        path.relativeLineTo(-4.0f, 4.0f)
                        path.verticalLineTo(13.0f)
                        path.close()
                        VectorImage.Builder.addPath(builder, path.nodes, fill, join)
                        icon = builder.build()
                        ComposerSlotKeys.arrowCircleRight = icon
                    }
                    // The icon tint and the text color each call colorResource separately on
                    // viplay_text_primary, so they match only while both calls name the same
                    // resource.
                    val tint = ResourceColors.colorResource(composer, com.vibox.play.R.color.viplay_text_primary)
                    val dimensions = Dimensions.defaults
                    IconWidgets.icon(icon, "See All",
                        UiModifierUtils.paddingEdges(SizeModifiers.size(base, 60f), 0.0f, 0.0f, 0.0f, 10f, 7), tint, composer, 432, 0)
                    val textStyle = (composer.consume(LocalTypographyStyles.local) as TypographyStyles).labelSmall
                    TextWithColorKt.text("See All", null, ResourceColors.colorResource(composer, com.vibox.play.R.color.viplay_text_primary),
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // Branch 3 expects a SurfaceScope receiver, like branches 0, 4 to 8, 10 and 12.
                val scope = receiver as SurfaceScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    // Branch 3 emits only the close icon, with no modifier and no layout node of
                    // its own, so the icon is placed directly in the caller's content.
                    IconWidgets.icon(ComposeIcons.close(), "Close", null,
                        ResourceColors.colorResource(composer, com.vibox.play.R.color.viplay_text_secondary), composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val scope = receiver as SurfaceScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    val dimensions = Dimensions.defaults
                    // Branches 4 to 7 share one template: a row padded 14 on all sides that holds
                    // a 20-unit icon, a 12-wide spacer and bodyLarge text. They differ only in
                    // icon, tint and label.
                    val padding = UiModifierUtils.paddingAll(base, 14f)
                    val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = UiModifierUtils.materializeModifier(composer, padding)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocals)
                    NodeUpdater.set(composer, hash, ComposeUiNodeSetters.setCompositeKeyHash)
                    NodeUpdater.initialize(composer, ComposeUiNodeSetters.onInit)
                    NodeUpdater.set(composer, modifier, ComposeUiNodeSetters.setModifier)
                    // DeleteIcon.get() supplies the same icon used by branches 0, 1 and 6; here it
                    // is sized 20 and paired with bodyLarge text.
                    val icon = DeleteIcon.get()
                    val tint = Colors.red
                    // A null content description is passed, so the icon carries no description of
                    // its own, and the label beside it names the action.
                    IconWidgets.icon(icon, null, SizeModifiers.size(base, 20f), tint, composer, 3504, 0)
                    SpacerWidgets.spacer(composer, SizeModifiers.width(base, 12f))
                    TextWithColorKt.text("Hapus Film Ini dari Riwayat", null, tint, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, (composer.consume(LocalTypographyStyles.local) as TypographyStyles).bodyLarge, composer, 390, 0, 65530)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val scope = receiver as SurfaceScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    val dimensions = Dimensions.defaults
                    val padding = UiModifierUtils.paddingAll(base, 14f)
                    val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = UiModifierUtils.materializeModifier(composer, padding)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocals)
                    NodeUpdater.set(composer, hash, ComposeUiNodeSetters.setCompositeKeyHash)
                    NodeUpdater.initialize(composer, ComposeUiNodeSetters.onInit)
                    NodeUpdater.set(composer, modifier, ComposeUiNodeSetters.setModifier)
                    // Branch 5 uses the close icon and the viplay_text_secondary color for both
                    // icon and text instead of red.
                    val icon = ComposeIcons.close()
                    val tint = ResourceColors.colorResource(composer, com.vibox.play.R.color.viplay_text_secondary)
                    IconWidgets.icon(icon, null, SizeModifiers.size(base, 20f), tint, composer, 432, 0)
                    SpacerWidgets.spacer(composer, SizeModifiers.width(base, 12f))
                    TextWithColorKt.text("Batal", null, ResourceColors.colorResource(composer, com.vibox.play.R.color.viplay_text_secondary),
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalTypographyStyles.local) as TypographyStyles).bodyLarge, composer, 6, 0, 65530)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val scope = receiver as SurfaceScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    val dimensions = Dimensions.defaults
                    val padding = UiModifierUtils.paddingAll(base, 14f)
                    val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = UiModifierUtils.materializeModifier(composer, padding)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocals)
                    NodeUpdater.set(composer, hash, ComposeUiNodeSetters.setCompositeKeyHash)
                    NodeUpdater.initialize(composer, ComposeUiNodeSetters.onInit)
                    NodeUpdater.set(composer, modifier, ComposeUiNodeSetters.setModifier)
                    // Branch 6 matches branch 4 except for the label, which reads Hapus Semua
                    // Riwayat.
                    val icon = DeleteIcon.get()
                    val tint = Colors.red
                    IconWidgets.icon(icon, null, SizeModifiers.size(base, 20f), tint, composer, 3504, 0)
                    SpacerWidgets.spacer(composer, SizeModifiers.width(base, 12f))
                    TextWithColorKt.text("Hapus Semua Riwayat", null, tint, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalTypographyStyles.local) as TypographyStyles).bodyLarge, composer, 390, 0, 65530)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val scope = receiver as SurfaceScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    val dimensions = Dimensions.defaults
                    val padding = UiModifierUtils.paddingAll(base, 14f)
                    val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = UiModifierUtils.materializeModifier(composer, padding)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocals)
                    NodeUpdater.set(composer, hash, ComposeUiNodeSetters.setCompositeKeyHash)
                    NodeUpdater.initialize(composer, ComposeUiNodeSetters.onInit)
                    NodeUpdater.set(composer, modifier, ComposeUiNodeSetters.setModifier)
                    // Branch 7 emits the same icon, colors and Batal label as branch 5.
                    val icon = ComposeIcons.close()
                    val tint = ResourceColors.colorResource(composer, com.vibox.play.R.color.viplay_text_secondary)
                    IconWidgets.icon(icon, null, SizeModifiers.size(base, 20f), tint, composer, 432, 0)
                    SpacerWidgets.spacer(composer, SizeModifiers.width(base, 12f))
                    TextWithColorKt.text("Batal", null, ResourceColors.colorResource(composer, com.vibox.play.R.color.viplay_text_secondary),
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalTypographyStyles.local) as TypographyStyles).bodyLarge, composer, 6, 0, 65530)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val scope = receiver as SurfaceScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    val dimensions = Dimensions.defaults
                    // spacing (10) is both the second paddingSymmetric value of the row and the
                    // first value of the text's paddingSymmetricDefault.
                    val spacing = 10f
                    val padding = UiModifierUtils.paddingSymmetric(base, 20f, spacing)
                    // Branch 8 aligns row children to the top rather than centering them
                    // vertically, so the icon and the padded text line up at their top edges.
                    val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, AlignmentsHolder.top, composer, 0)
                    val keyHash = composer.compoundKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = UiModifierUtils.materializeModifier(composer, padding)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocals)
                    NodeUpdater.set(composer, hash, ComposeUiNodeSetters.setCompositeKeyHash)
                    NodeUpdater.initialize(composer, ComposeUiNodeSetters.onInit)
                    NodeUpdater.set(composer, modifier, ComposeUiNodeSetters.setModifier)
                    // The search icon gets no content description, no modifier and a 0L tint.
                    IconWidgets.icon(SearchIcon.get(), null, null, 0L, composer, 48, 12)
                    val textPadding = UiModifierUtils.paddingSymmetricDefault(base, spacing, 0.0f, 2)
                    // The text gets the center alignment, boxed through TextAlignment.box, and no
                    // explicit style or color.
                    TextWithColorKt.text("Search Movie", textPadding, 0L, 0L, null, null, null, 0L,
                        TextAlignment.box(TextAlignment.center), 0L, 0, false, 0, 0, null, null, composer, 54, 384, 126460)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                // Branch 9 expects a LazyItemScope receiver and only reserves 80 units of height,
                // drawing nothing.
                val scope = receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    val dimensions = Dimensions.defaults
                    SpacerWidgets.spacer(composer, SizeModifiers.height(base, 80f))
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val scope = receiver as SurfaceScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    // Branches 10 and 12 emit the same back icon described as Back, with no
                    // modifier and a 0L tint.
                    IconWidgets.icon(ComposeIcons2.back(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                // Branches 11 and 13 take a ButtonContentScope receiver and emit the Coba Lagi
                // label with every style argument left at its default.
                val scope = receiver as ButtonContentScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    TextWithColorKt.text("Coba Lagi", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val scope = receiver as SurfaceScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    IconWidgets.icon(ComposeIcons2.back(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val scope = receiver as ButtonContentScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val singletons = ComposerSingletons.instance
                    TextWithColorKt.text("Coba Lagi", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Forwarding branches cast the receiver to MutableState3? and the other two arguments
            // to nullable types, so null values pass through to the callee instead of failing
            // here. The callee's return value becomes invoke's result.
            14 -> `ComposableSingletons$N64Kt`.b(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            15 -> `ComposableSingletons$N64Kt`.c(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            // Selector order does not follow the callee letters: N64 maps 14 to b, 15 to c, 16 to
            // a and 17 to d.
            16 -> `ComposableSingletons$N64Kt`.a(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            17 -> `ComposableSingletons$N64Kt`.d(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            18 -> `ComposableSingletons$NESKt`.b(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            19 -> `ComposableSingletons$NESKt`.a(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            20 -> `ComposableSingletons$NGPKt`.b(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            21 -> `ComposableSingletons$NGPKt`.a(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            // Nintendo3DS uses the same b, c, a, d order for 22 to 25 that N64 uses for 14 to 17.
            22 -> `ComposableSingletons$Nintendo3DSKt`.b(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            23 -> `ComposableSingletons$Nintendo3DSKt`.c(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            24 -> `ComposableSingletons$Nintendo3DSKt`.a(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            25 -> `ComposableSingletons$Nintendo3DSKt`.d(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            26 -> `ComposableSingletons$PCEKt`.a(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            27 -> `ComposableSingletons$PCEKt`.b(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            // Selector 28 goes to PSP a, and the else branch below sends 29 and every selector
            // outside 0 to 28 to PSP b.
            28 -> `ComposableSingletons$PSPKt`.a(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
            else -> `ComposableSingletons$PSPKt`.b(receiver as MutableState3?, composerArg as Composer?, changedArg as Int?)
        }
    }
}
