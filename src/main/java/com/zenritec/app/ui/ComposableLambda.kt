/*
 * Renders one of thirty small UI fragments, chosen by the index fixed at construction. Each
 * fragment receives a layout scope, a UiComposer and an int change mask. invoke casts the three
 * untyped arguments to the types its branch needs, then asks the composer whether to emit content
 * or skip the group. Most branches emit a single text, icon, spacer, divider or progress
 * indicator. Three build a box or row node by hand, and seven hand the call to functions in other
 * singleton holders. The microphone and open-lock vectors are built on first use and kept in
 * shared static caches, which later calls read.
 */
package com.zenritec.app.ui

import com.zenritec.app.lemuroid.app.mobile.feature.game.`ComposableSingletons$MobileGameScreenKt`
import com.zenritec.app.lemuroid.app.mobile.feature.main.`ComposableSingletons$MainTopBarKt`
import com.zenritec.app.lemuroid.touchinput.radial.layouts.`ComposableSingletons$MelonDSKt`

/**
 * Implements Function3 over Any? so that one class can carry many bodies whose scope types differ.
 * Callers must pass arguments that match the branch for index, because each branch casts them and
 * a mismatch throws ClassCastException. index is a public JVM field and is never changed after
 * construction.
 */
class ComposableLambda(
    @JvmField val index: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit for every inline branch, and whatever the delegate returns for branches 2–6, 12
     * and 13. p3 must be a non-null Int, because a null or any other type fails its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Both values are read on every call, whatever branch runs. Only branches 8, 16 and the
        // fallback use alignment. modifier is the starting point for the size and padding chains
        // below, and the delegating branches ignore it.
        val alignment = AlignmentValues.center
        val modifier = PlainModifier.instance
        when (index) {
            0 -> {
                // The result of this cast is unused. It only asserts the scope type, so a wrong
                // scope fails here before anything is emitted.
                p1 as BoxContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                // Worked mask: changed = 16 gives (16 and 0x11) = 16, so the second argument is
                // false and the first is 0. changed = 17 gives 17 != 16, so it is true, and the
                // first argument is 1. changed = 0 also gives true. Every inline branch makes this
                // same test.
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val clearIcon = ClearIcon.get()
                    IconViews.icon(clearIcon, "Clear", SizeModifiers.size(modifier, 20), 0L, composer, 432, 8)
                } else {
                    // When shouldRender declines, this call emits nothing new. Every inline branch
                    // ends with this same else path.
                    composer.skipGroup()
                }
                return Unit
            }
            1 -> {
                p1 as BoxContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // Reads the shared cache first, so the path commands below run only while it
                    // is still null.
                    var micIcon = MicIconCache.icon
                    if (micIcon == null) {
                        // Build the microphone vector once and cache it
                        val builder = VectorImage.Builder("Filled.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                        // A single solid brush fills every subpath added to this builder.
                        val fill = SolidBrush(ColorValues.black, null)
                        val join = StrokeJoinValues.iconPathJoin
                        // Coordinates are in the 24 by 24 viewport passed to the builder. Relative
                        // commands offset from the current point. For example, from startAt(12,
                        // 14), the first curveToRelative ends at (14.99, 11). moveTo, lineTo and
                        // reflectiveCurveTo use absolute viewport coordinates.
                        val path = PathFactory.startAt(12.0f, 14.0f)
                        path.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
                        path.lineTo(15.0f, 5.0f)
                        path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                        path.reflectiveCurveTo(9.0f, 3.34f, 9.0f, 5.0f)
                        path.verticalLineToRelative(6.0f)
                        path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                        path.close()
                        // Starts a second subpath after the close above. Both subpaths go into the
                        // same node list and share one fill.
                        path.moveTo(17.3f, 11.0f)
                        path.curveToRelative(0.0f, 3.0f, -2.54f, 5.1f, -5.3f, 5.1f)
                        path.reflectiveCurveTo(6.7f, 14.0f, 6.7f, 11.0f)
                        path.lineTo(5.0f, 11.0f)
                        path.curveToRelative(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f)
                        path.lineTo(11.0f, 21.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(-3.28f)
                        path.curveToRelative(3.28f, -0.48f, 6.0f, -3.3f, 6.0f, -6.72f)
                        path.horizontalLineToRelative(-1.7f)
                        path.close()
                        // addPath receives the accumulated nodes only once, so every command must
                        // already be recorded before this call.
                        VectorImage.Builder.addPath(builder, path.nodes, fill, join)
                        micIcon = builder.build()
                        // Storing into the shared cache means that later index-1 invocations skip
                        // all path construction.
                        MicIconCache.icon = micIcon
                    }
                    // The icon is drawn at size 22, which is larger than the clear icon in branch
                    // 0.
                    IconViews.icon(micIcon, "Voice Search", SizeModifiers.size(modifier, 22), 0L, composer, 432, 8)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            2 -> return `ComposableSingletons$MainTopBarKt`.titleContent(p1 as AnimatedScope, p2 as UiComposer, p3 as Int)
            3 -> return `ComposableSingletons$MelonDSKt`.leftContent(p1 as RadialLayoutScope, p2 as UiComposer, p3 as Int)
            4 -> return `ComposableSingletons$MelonDSKt`.rightContent(p1 as RadialLayoutScope, p2 as UiComposer, p3 as Int)
            5 -> return `ComposableSingletons$MelonDSKt`.topContent(p1 as RadialLayoutScope, p2 as UiComposer, p3 as Int)
            6 -> return `ComposableSingletons$MelonDSKt`.bottomContent(p1 as RadialLayoutScope, p2 as UiComposer, p3 as Int)
            7 -> {
                p1 as RowContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // Same lazy cache pattern as branch 1, with a separate holder for this vector.
                    var lockIcon = LockOpenIconCache.icon
                    if (lockIcon == null) {
                        // Build the open-lock vector once and cache it
                        val builder = VectorImage.Builder("Filled.LockOpen", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                        val fill = SolidBrush(ColorValues.black, null)
                        val join = StrokeJoinValues.iconPathJoin
                        // The first subpath is a closed loop of four curves. For example, from
                        // (12, 17) the first curveToRelative ends at (14, 15), and the three
                        // reflective curves return to the start.
                        val path = PathFactory.startAt(12.0f, 17.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        path.moveTo(18.0f, 8.0f)
                        path.horizontalLineToRelative(-1.0f)
                        path.lineTo(17.0f, 6.0f)
                        path.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                        path.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f)
                        path.horizontalLineToRelative(1.9f)
                        path.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                        path.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                        path.verticalLineToRelative(2.0f)
                        path.lineTo(6.0f, 8.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(10.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(20.0f, 10.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // A third subpath is closed separately, but it is added with the same fill
                        // as the others.
                        path.moveTo(18.0f, 20.0f)
                        path.lineTo(6.0f, 20.0f)
                        path.lineTo(6.0f, 10.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.verticalLineToRelative(10.0f)
                        path.close()
                        VectorImage.Builder.addPath(builder, path.nodes, fill, join)
                        lockIcon = builder.build()
                        LockOpenIconCache.icon = lockIcon
                    }
                    val white = ColorValues.white
                    // The icon, spacer and text are emitted in order into the row, so the 8-wide
                    // spacer separates the icon from the label. Both use the same white value.
                    ThemedIconViews.icon(lockIcon, "Buka kunci", null, white, composer, 3120, 4)
                    SpacerViews.spacer(composer, SizeModifiers.width(modifier, 8))
                    TextViews.text("Buka kunci layar", null, white, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0,
                        262138)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            8 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // Modifiers chain in call order. Full width comes first, then a fixed height
                    // of 200. The result holds a box that uses the alignment read at the top of
                    // invoke.
                    val fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val boxModifier = SizeModifiers.height(fullWidth, 200)
                    val policy = BoxLayouts.measurePolicy(alignment, false)
                    // Worked fold: keyHash = 0x0000000100000002 shifts right to 1. The xor gives
                    // 0x0000000100000003, and toInt keeps 3.
                    val keyHash = composer.currentKeyHash()
                    // Fold the 64-bit key hash into an int
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    // The current locals are captured before the node is created, so that they can
                    // be set on it below.
                    val locals = composer.currentLocals()
                    val materialized = LayoutModifiers.materialize(composer, boxModifier)
                    val factory = UiNodeOps.nodeFactory
                    // A missing applier is reported through invalidApplier, and a
                    // NullPointerException is then thrown in any case. Nothing below runs without
                    // an applier.
                    if (composer.currentApplier() == null) {
                        ComposeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    // startReusable opens the node that endNode closes at the end of this branch.
                    // The two calls must stay paired, with the children emitted between them.
                    composer.startReusable()
                    // isInserting chooses between building a new node from the factory and reusing
                    // the node already at this position.
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    // The node receives its measure policy, locals, key hash, deactivation check
                    // and modifier in this order. Branch 16 and the fallback use the same order.
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, UiNodeOps.setLocals)
                    NodeUpdater.set(composer, hash, UiNodeOps.setKeyHash)
                    NodeUpdater.apply(composer, UiNodeOps.deactivationCheck)
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    // The indicator is emitted after the node setup and before endNode, so it is
                    // placed inside this box.
                    ProgressViews.circular(null, AppPalette.accent, 0.0f, 0L, 0, 0.0f, composer, 48, 61)
                    composer.endNode()
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            9 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // The secondary text colour and 16 padding on every side are shared by
                    // branches 9 and 10. Only the string differs between them.
                    val textColor = AppPalette.secondaryText
                    TextViews.text("Tidak ada video", LayoutModifiers.paddingAll(modifier, 16), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        438, 0, 262136)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            10 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val textColor = AppPalette.secondaryText
                    TextViews.text("Playlist dari channel ini", LayoutModifiers.paddingAll(modifier, 16), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 438, 0, 262136)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            11 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // Reads the typography from a composer local at composition time. A value that
                    // is not a TypographySet fails the cast. This branch takes subHeaderStyle,
                    // while branches 19 and 24 take headerStyle.
                    val style = (composer.consume(TypographyLocals.local) as TypographySet).subHeaderStyle
                    val white = ColorValues.white
                    TextViews.text("Rekomendasi", LayoutModifiers.paddingAll(modifier, 12), white, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 438, 0,
                        131064)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Branches 12 and 13 pass the row scope straight through and return the delegate's
            // result instead of Unit.
            12 -> return `ComposableSingletons$MobileGameScreenKt`.primaryButtonContent(p1 as RowContentScope, p2 as UiComposer, p3 as Int)
            13 -> return `ComposableSingletons$MobileGameScreenKt`.secondaryButtonContent(p1 as RowContentScope, p2 as UiComposer, p3 as Int)
            14 -> {
                p1 as RowContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // A plain label with no modifier. Branches 27 and 28 use the same call, and
                    // only the string differs.
                    TextViews.text("Coba Lagi", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            15 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // An 80-high blank item. Branch 26 emits the same kind of spacer with a height
                    // of 16.
                    SpacerViews.spacer(composer, SizeModifiers.height(modifier, 80))
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            16 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    // Unlike branch 8, this box has no fixed height. Its size comes from full
                    // width plus 16 padding around the indicator.
                    val boxModifier = LayoutModifiers.paddingAll(fullWidth, 16)
                    val policy = BoxLayouts.measurePolicy(alignment, false)
                    val keyHash = composer.currentKeyHash()
                    // Fold the 64-bit key hash into an int
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = LayoutModifiers.materialize(composer, boxModifier)
                    val factory = UiNodeOps.nodeFactory
                    if (composer.currentApplier() == null) {
                        ComposeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusable()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, UiNodeOps.setLocals)
                    NodeUpdater.set(composer, hash, UiNodeOps.setKeyHash)
                    NodeUpdater.apply(composer, UiNodeOps.deactivationCheck)
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    ProgressViews.circular(null, AppPalette.accent, 0.0f, 0L, 0, 0.0f, composer, 48, 61)
                    composer.endNode()
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            17 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val textColor = AppPalette.secondaryText
                    // The same padded secondary-text call as branches 20, 22 and 25. Only the
                    // message differs.
                    TextViews.text("  Belum ada riwayat tontonan.", LayoutModifiers.paddingSymmetricDefault(modifier, 16, 0.0f, 2), textColor, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 438, 0, 262136)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            18 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // The same colour value and divider call appear in branches 21 and 23, so
                    // changing one divider means changing all three.
                    val dividerColor = ColorFactory.fromArgb(4280756007L)
                    DividerViews.horizontal(LayoutModifiers.paddingSymmetricDefault(modifier, 0.0f, 8, 1), 0.0f, dividerColor, composer, 390, 2)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            19 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // headerStyle is consumed the same way as in branch 24. Branch 11 consumes
                    // subHeaderStyle instead.
                    val style = (composer.consume(TypographyLocals.local) as TypographySet).headerStyle
                    val white = ColorValues.white
                    TextViews.text("Tonton Nanti", LayoutModifiers.paddingAll(modifier, 16), white, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 438, 0,
                        131064)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            20 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val textColor = AppPalette.secondaryText
                    TextViews.text("  Belum ada video di Tonton Nanti.", LayoutModifiers.paddingSymmetricDefault(modifier, 16, 0.0f, 2), textColor, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 438, 0, 262136)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            21 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to branch 18.
                    val dividerColor = ColorFactory.fromArgb(4280756007L)
                    DividerViews.horizontal(LayoutModifiers.paddingSymmetricDefault(modifier, 0.0f, 8, 1), 0.0f, dividerColor, composer, 390, 2)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            22 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val textColor = AppPalette.secondaryText
                    TextViews.text("  Belum ada playlist.", LayoutModifiers.paddingSymmetricDefault(modifier, 16, 0.0f, 2), textColor, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 438, 0, 262136)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            23 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to branch 18.
                    val dividerColor = ColorFactory.fromArgb(4280756007L)
                    DividerViews.horizontal(LayoutModifiers.paddingSymmetricDefault(modifier, 0.0f, 8, 1), 0.0f, dividerColor, composer, 390, 2)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            24 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val style = (composer.consume(TypographyLocals.local) as TypographySet).headerStyle
                    val white = ColorValues.white
                    TextViews.text("Bookmark Playlist", LayoutModifiers.paddingAll(modifier, 16), white, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 438,
                        0, 131064)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            25 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val textColor = AppPalette.secondaryText
                    TextViews.text("  Belum ada bookmark playlist.", LayoutModifiers.paddingSymmetricDefault(modifier, 16, 0.0f, 2), textColor, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 438, 0, 262136)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            26 -> {
                p1 as LazyItemContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // A 16-high spacer, the short counterpart of the 80-high one in branch 15.
                    SpacerViews.spacer(composer, SizeModifiers.height(modifier, 16))
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            27 -> {
                p1 as RowContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    TextViews.text("Buat", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            28 -> {
                p1 as RowContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // Same call shape as branches 14 and 27.
                    TextViews.text("Batal", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            else -> {
                // Any index outside 0 to 28, including negative values, reaches this branch. An
                // unexpected index therefore renders the category row instead of failing.
                p1 as BoxContentScope
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // The row starts from the shared base modifier with symmetric padding of 18
                    // and 10, and it is built by hand like the boxes in branches 8 and 16.
                    val rowModifier = LayoutModifiers.paddingSymmetric(modifier, 18, 10)
                    // spacedBy(8) places 8 between the row's children, and the vertical alignment
                    // applies to the icon and the label together.
                    val policy = RowLayouts.measurePolicy(Arrangements.spacedBy(8), AlignmentValues.centerVertically, composer, 54)
                    val keyHash = composer.currentKeyHash()
                    // Fold the 64-bit key hash into an int
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = LayoutModifiers.materialize(composer, rowModifier)
                    val factory = UiNodeOps.nodeFactory
                    // Same applier guard as the box branches: it reports the problem and then
                    // always throws.
                    if (composer.currentApplier() == null) {
                        ComposeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusable()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, UiNodeOps.setLocals)
                    NodeUpdater.set(composer, hash, UiNodeOps.setKeyHash)
                    NodeUpdater.apply(composer, UiNodeOps.deactivationCheck)
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    // The icon's tint is resolved from app resources during each composition, not
                    // from the palette used elsewhere.
                    val categoryIcon = CategoryIcon.get()
                    val tint = ResourceColors.resolve(composer, com.vibox.play.R.color.bs_primary)
                    IconViews.icon(categoryIcon, null, SizeModifiers.size(modifier, 20), tint, composer, 432, 0)
                    // The label colour comes from another resource. Its style comes from
                    // ThemedTypographyLocals, which is a different local from the TypographySet
                    // used in branches 11, 19 and 24.
                    ThemedTextViews.text("Kategori", null, ResourceColors.resolve(composer, com.vibox.play.R.color.viplay_text_primary), 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, (composer.consume(ThemedTypographyLocals.local) as ThemedTypography).labelStyle, composer, 6, 0, 65530)
                    // Closes the row node after both children, matching the startReusable above.
                    composer.endNode()
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
        }
    }
}
