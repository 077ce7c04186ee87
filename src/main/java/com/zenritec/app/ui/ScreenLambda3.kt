/*
 * Routes one three-argument callback to one of many bodies, chosen by the kind number, and casts
 * the captured value and the three arguments to the types that body needs. Kinds 0, 3, 4, 5, 6 and
 * 9 hand straight off to screen functions elsewhere. Kind 1 moves a text field's selection and
 * returns whether it changed, and kind 2 forwards a pointer position. Kinds 7, 8 and 10 through 13
 * build Compose UI by hand, and any other kind returns a modifier extended for a text selection
 * manager. Each hand-built UI body either skips its group or opens layout nodes with
 * startReusableNode, sets their measure policy, locals, key hash and modifier, emits the children
 * and closes each node with endNode, innermost first. Remembered values are read from the composer
 * in a fixed order and compared with the EMPTY sentinel, so the order of rememberedValue calls
 * inside a body must stay the same from one composition to the next.
 */
package com.zenritec.app.ui

import android.os.Build
import android.text.Html
import com.zenritec.app.lemuroid.app.mobile.feature.game.MobileGameScreenKt
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.settings.bios.BiosSettingsScreenKt
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsScreenKt
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsViewModel
import com.zenritec.app.lemuroid.app.shared.game.BaseGameScreenViewModel
import com.zenritec.app.lemuroid.lib.bios.BiosManager
import com.zenritec.app.lemuroid.touchinput.radial.layouts.LynxKt
import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeTVActivity
import com.zenritec.plugin.api.MovieSubject

/**
 * Three-argument lambda shared by several screens; [kind] selects which body runs
 * and [self] holds the captured value.
 */
class ScreenLambda3(@JvmField val self: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Reads kind once and switches on it. A kind that does not match the captured value's type
     * fails with a ClassCastException at that branch's first cast. The alignments, box scope,
     * empty sentinel and base modifier are loaded before the switch so every branch can use them
     * without looking them up again.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val bottomEnd = Alignments.bottomEnd
        val boxScope = BoxScopeImpl.instance
        val topStart = Alignments.topStart
        // Sentinel the composer returns for a slot where nothing has been remembered yet. Kind 10
        // and the fallback compare it by identity (===), not by equality.
        val empty = ComposerSlots.EMPTY
        val start = Alignments.start
        // Starting point of every modifier chain built below, including each child's own chain.
        val modifier = BaseModifier.instance
        val captured = self
        return when (kind) {
            0 -> {
                // Delegates to the BIOS info row with p0 as the column scope, p1 as the composer
                // and p2 as the changed-flags int, and returns whatever the delegate returns.
                BiosSettingsScreenKt.biosInfoRow(captured as BiosManager.BiosInfo, p0 as ColumnContentScope, p1 as Composer, p2 as Int)
            }
            1 -> {
                val node = captured as TextFieldSemanticsNode
                // In this branch p0 and p1 are the requested selection start and end, and p2 says
                // whether they are already offsets in the original text. When p2 is false, each
                // offset is mapped from transformed to original positions, so a field whose
                // visible text differs from its underlying text gets positions in the underlying
                // text.
                var selectionStart = p0 as Int
                var selectionEnd = p1 as Int
                val relativeToOriginal = p2 as Boolean
                if (!relativeToOriginal) {
                    selectionStart = node.offsetMapping.transformedToOriginal(selectionStart)
                }
                if (!relativeToOriginal) {
                    selectionEnd = node.offsetMapping.transformedToOriginal(selectionEnd)
                }
                // Return value of this branch. It is true only when a new, in-range selection was
                // accepted and sent to onValueChange.
                val changed: Boolean
                // A disabled field never changes its selection: it returns false without touching
                // the selection manager.
                if (node.enabled) {
                    // Selection is packed as start in the high 32 bits and end in the low 32 bits
                    val selection = node.value.selection
                    // A request equal to the current selection does nothing and returns false. For
                    // example, a stored selection with start 3 and end 7 and a request of (3, 7)
                    // ends here.
                    if (selectionStart != (selection shr 32).toInt() || selectionEnd != (selection and 0xffffffffL).toInt()) {
                        // Checks the range against the original text. With text "hello" (length
                        // 5), (2, 5) and (5, 2) pass, while (2, 6) and (-1, 3) fall to the else
                        // branch. That branch hides the toolbar, clears the handles and returns
                        // false. min and max are used because the start may be after the end.
                        if (Math.min(selectionStart, selectionEnd) >= 0 && Math.max(selectionStart, selectionEnd) <= node.value.annotatedString.text.length) {
                            // A non-empty range given in transformed offsets turns selection mode
                            // on. A collapsed cursor, or any request already in original offsets,
                            // hides the floating toolbar and sets the handles to None instead.
                            // Both paths then report the change.
                            if (!relativeToOriginal && selectionStart != selectionEnd) {
                                val manager = node.selectionManager
                                changed = true
                                manager.enterSelectionMode(true)
                            } else {
                                changed = true
                                val manager = node.selectionManager
                                manager.setShowFloatingToolbar(false)
                                manager.setHandleState(SelectionHandleState.None)
                            }
                            // The new value keeps the same annotated text and carries only the new
                            // range. It is sent through the state's onValueChange rather than
                            // written to the field directly.
                            node.state.onValueChange.invoke(
                                EditorValue(node.value.annotatedString, TextRanges.pack(selectionStart, selectionEnd), null, 4, null)
                            )
                        } else {
                            val manager = node.selectionManager
                            changed = false
                            manager.setShowFloatingToolbar(false)
                            manager.setHandleState(SelectionHandleState.None)
                        }
                    } else {
                        changed = false
                    }
                } else {
                    changed = false
                }
                changed
            }
            2 -> {
                // p0 is not read in this branch. The pointer change's position is boxed and handed
                // to the captured callback, and Unit is returned.
                val callback = captured as OffsetCallback
                val change = p1 as PointerChange
                callback.invoke(OffsetBox.box(change.position))
                Unit
            }
            3 -> {
                // Passes the captured two-argument function to the game menu content together with
                // the layout scope, composer and flags. The delegate's result is returned as it
                // is.
                GameMenuActivity.menuContent(captured as Function2<*, *, *>, p0 as LayoutScope, p1 as Composer, p2 as Int)
            }
            4 -> {
                // Delegates with the captured settings view model. The argument roles are the same
                // as in kind 0.
                InputDevicesSettingsScreenKt.deviceSettingsContent(
                    captured as InputDevicesSettingsViewModel, p0 as ColumnContentScope, p1 as Composer, p2 as Int
                )
            }
            5 -> {
                // Same delegation shape as kind 4, but it passes the view model's State object
                // instead of the view model.
                InputDevicesSettingsScreenKt.deviceStateContent(
                    captured as InputDevicesSettingsViewModel.State, p0 as ColumnContentScope, p1 as Composer, p2 as Int
                )
            }
            6 -> {
                // Delegates with the captured touch layout config and the pad scope from p0.
                LynxKt.lynxPadContent(captured as TouchLayoutConfig, p0 as PadScope, p1 as Composer, p2 as Int)
            }
            7 -> {
                val activity = captured as MiniYoutubeTVActivity
                val composer = p1 as Composer
                val flags = p2 as Int
                // shouldExecute receives bit 0 of the flags and whether bits 0 and 4 together
                // differ from 16. For example, flags 16 give false as the second argument, while
                // flags 17 or 0 give true. When it returns false, skipToGroupEnd moves the
                // composer past this group's stored slots so the groups after it stay aligned.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Both view models are read through .value at composition time and cast to
                    // their concrete types, and 0 is passed as the changed flags.
                    MiniYoutubeScreenKt.MiniYoutubeScreen(
                        activity.viewModel.value as HomeViewModel2,
                        activity.lazyViewModel.value as PlaybackViewModel,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val details = captured as VideoDetails
                val composer = p1 as Composer
                val flags = p2 as Int
                // Same skip rule as kind 7, using p1 as the composer and p2 as the flags.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // A null description becomes an empty string, so parsing yields empty text
                    // instead of failing.
                    val html = details.description?.content ?: ""
                    // API 24 and later use the parser that takes a flags argument, and older
                    // releases use the one-argument Html.fromHtml. toString drops the styling
                    // spans, so only plain text reaches the Text call.
                    val text = (if (Build.VERSION.SDK_INT >= 24) HtmlParser.fromHtml(63, html) else @Suppress("DEPRECATION") Html.fromHtml(html)).toString()
                    val color = AppColors.mutedText
                    // bodySmall comes from the Material typography local that is current at this
                    // point, so the text follows the enclosing theme.
                    val style = (composer.consume(MaterialTypographyLocals.current) as MaterialTypography).bodySmall
                    // The description is padded by 12 on the base modifier and drawn in the muted
                    // text color.
                    MaterialText.Text(text, ModifierUtils.padding(modifier, 12f), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 432, 0, 131064)
                    // The divider is emitted after the description every time this body runs, even
                    // when the description text is empty.
                    Dividers.HorizontalDivider(null, 0.0f, Colors.fromArgb(4280756007L), composer, 384, 3)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                MobileGameScreenKt.gameScreenContent(captured as BaseGameScreenViewModel, p0 as LayoutScope, p1 as Composer, p2 as Int)
            }
            10 -> {
                val viewModel = captured as HomeViewModel2
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Full-width row padded by 16 with spaceBetween arrangement, so the heading
                    // sits at the start and the clear-all text at the end.
                    val fullWidth = Sizes.fillMaxWidth(modifier, 1.0f)
                    val padded = ModifierUtils.padding(fullWidth, 16f)
                    val rowPolicy = RowLayoutKt.rowMeasurePolicy(Arrangements.spaceBetween, Alignments.top, composer, 6)
                    val rowKeyHashLong = composer.compoundKeyHash()
                    // Folds the Long compound key hash into an Int by xoring its high half into
                    // its low half. For example, 0x0000000100000002 becomes 2 xor 1 = 3.
                    val rowKeyHash = (rowKeyHashLong xor (rowKeyHashLong ushr 32)).toInt()
                    // Snapshot of the current composition locals, which is later stored on the
                    // node.
                    val rowLocalMap = composer.currentLocalMap()
                    // The padded modifier goes through materialize with this composer, and the
                    // node receives that result, not padded itself.
                    val rowModifier = ModifierUtils.materialize(composer, padded)
                    val factory = ComposeUiNodeOps.nodeFactory
                    // A missing applier is reported through invalidApplier before the
                    // NullPointerException, so no node is started without one.
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // Opens the row node. In a fresh composition the node is created with the
                    // factory; on recomposition the node already in that slot is reused. Every
                    // such start is matched by an endNode further down.
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Writes the measure policy, locals and key hash onto the node, runs the
                    // onDeactivateCheck block, then sets the modifier. Later branches use
                    // setKeyHashAndCheck to do the key-hash and check steps in one call.
                    NodeUpdater.set(composer, rowPolicy, ComposeUiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocalMap, ComposeUiNodeOps.setLocalMap)
                    NodeUpdater.set(composer, rowKeyHash, ComposeUiNodeOps.setKeyHash)
                    NodeUpdater.runBlock(composer, ComposeUiNodeOps.onDeactivateCheck)
                    NodeUpdater.set(composer, rowModifier, ComposeUiNodeOps.setModifier)
                    val white = StandardColors.white
                    val typographyLocal = MaterialTypographyLocals.current
                    // Heading text in white with the titleSmall style.
                    MaterialText.Text(
                        "Riwayat Pencarian", null, white, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typographyLocal) as MaterialTypography).titleSmall, composer, 390, 0, 131066
                    )
                    val accent = AppColors.accent
                    // The click handler is remembered in this slot. It is rebuilt only when the
                    // view model instance differs from the last composition or the slot is still
                    // empty, so clickable receives the same function object across recompositions
                    // while the view model stays the same.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (viewModelChanged || onClick === empty) {
                        // The new handler is a ScreenLambda0 that captures the view model with
                        // kind 4.
                        onClick = ScreenLambda0(viewModel, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    // Only this text carries the clickable modifier, not the whole row, and it is
                    // drawn in the accent color with labelMedium.
                    MaterialText.Text(
                        "Hapus semua", Clickables.clickable(modifier, false, null, onClick as Function0<*>, 15), accent, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, (composer.consume(typographyLocal) as MaterialTypography).labelMedium, composer, 390, 0, 131064
                    )
                    // Closes the row node opened above. Both texts are its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val subject = captured as MovieSubject
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The outer column fills the available size and holds two children: the image
                    // box and the fixed-height title box.
                    val fillSize = Sizes.fillMaxSize(modifier, 1.0f)
                    val columnPolicy = ColumnLayoutKt.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val columnKeyHashLong = composer.compoundKeyHash()
                    val columnKeyHash = (columnKeyHashLong xor (columnKeyHashLong ushr 32)).toInt()
                    val columnLocalMap = composer.currentLocalMap()
                    val columnModifier = ModifierUtils.materialize(composer, fillSize)
                    val factory = ComposeUiNodeOps.nodeFactory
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
                    val setMeasurePolicy = ComposeUiNodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNodeOps.setLocalMap
                    NodeUpdater.set(composer, columnLocalMap, setLocalMap)
                    val setKeyHash = ComposeUiNodeOps.setKeyHash
                    NodeUpdater.set(composer, columnKeyHash, setKeyHash)
                    val onDeactivateCheck = ComposeUiNodeOps.onDeactivateCheck
                    NodeUpdater.runBlock(composer, onDeactivateCheck)
                    val setModifier = ComposeUiNodeOps.setModifier
                    NodeUpdater.set(composer, columnModifier, setModifier)
                    val fullWidth = Sizes.fillMaxWidth(modifier, 1.0f)
                    // Guard for the weight. With 1.0 it passes, and the WeightElement below
                    // receives 1.0, capped at Float.MAX_VALUE.
                    if (!(1.0f > 0.0)) {
                        Checks.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // Inside a column a weight makes the box share the leftover height. Here the
                    // image box takes what remains after the 42-high title box.
                    val weighted = fullWidth.then(WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                    val imageBoxPolicy = BoxLayoutKt.boxMeasurePolicy(topStart, false)
                    val imageBoxKeyHashLong = composer.compoundKeyHash()
                    val imageBoxKeyHash = (imageBoxKeyHashLong xor (imageBoxKeyHashLong ushr 32)).toInt()
                    val imageBoxLocalMap = composer.currentLocalMap()
                    val imageBoxModifier = ModifierUtils.materialize(composer, weighted)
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
                    NodeUpdater.set(composer, imageBoxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, imageBoxLocalMap, setLocalMap)
                    // Sets the key hash and runs the deactivate check in one call, the same two
                    // steps kind 10 performs separately.
                    NodeUpdates.setKeyHashAndCheck(imageBoxKeyHash, composer, setKeyHash, composer, onDeactivateCheck)
                    NodeUpdater.set(composer, imageBoxModifier, setModifier)
                    val cover = subject.cover
                    // Cover URL is null when cover is null. The subject title is passed in the
                    // second slot, which kinds 12 and 13 leave null.
                    RemoteImageKt.RemoteImage(cover?.url, subject.title, Sizes.fillMaxSize(modifier, 1.0f), composer, 1573248, 4024)
                    val imdbRatingValue = subject.imdbRatingValue
                    // The rating badge shows only for a value that is non-null, non-blank and not
                    // exactly "0". For example, "7.5" renders with the star prefix, while null, "
                    // " and "0" skip it.
                    if (imdbRatingValue != null && !imdbRatingValue.isBlank() && subject.imdbRatingValue != "0") {
                        // Each branch opens its own replace group with a distinct key, even the
                        // empty else branch. This lets the composer add or drop the badge's slots
                        // when the rating changes without misaligning the siblings that follow.
                        composer.startReplaceGroup(-357142560)
                        val aligned = boxScope.align(modifier, topStart)
                        val badgeInset = 6f
                        val padded = ModifierUtils.padding(aligned, badgeInset)
                        // Badge chain in order: align to the box's top start, inset by 6, paint a
                        // 75% black background with 4-rounded corners, then pad the content by 6
                        // and 2 inside it.
                        val badge = ModifierUtils.paddingSymmetric(
                            Backgrounds.background(padded, StandardColors.withAlpha(0.75f, StandardColors.black), Shapes.rounded(4f)), badgeInset, 2f
                        )
                        val badgePolicy = BoxLayoutKt.boxMeasurePolicy(topStart, false)
                        val badgeKeyHashLong = composer.compoundKeyHash()
                        val badgeKeyHash = (badgeKeyHashLong xor (badgeKeyHashLong ushr 32)).toInt()
                        val badgeLocalMap = composer.currentLocalMap()
                        val badgeModifier = ModifierUtils.materialize(composer, badge)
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
                        NodeUpdater.set(composer, badgePolicy, setMeasurePolicy)
                        NodeUpdater.set(composer, badgeLocalMap, setLocalMap)
                        NodeUpdates.setKeyHashAndCheck(badgeKeyHash, composer, setKeyHash, composer, onDeactivateCheck)
                        NodeUpdater.set(composer, badgeModifier, setModifier)
                        TvText.Text(
                            "\u2605 " + subject.imdbRatingValue, null, Colors.fromArgb(4294951175L), 0L, null, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, (composer.consume(TvTypographyLocals.current) as TvTypography).labelSmall, composer, 384, 0, 65530
                        )
                        // The badge node is closed before its replace group, the reverse of the
                        // order in which they were opened.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-356410278)
                        composer.endReplaceGroup()
                    }
                    val subjectType = subject.subjectType
                    // The Series badge shows when subjectType is null or any value other than 1;
                    // only 1 hides it. Its empty else branch uses its own group key, as the rating
                    // badge does.
                    if (subjectType == null || subjectType != 1) {
                        composer.startReplaceGroup(-356334514)
                        val aligned = boxScope.align(modifier, bottomEnd)
                        val dangerColor = LayoutUtils.colorResource(composer, com.vibox.play.R.color.bs_danger)
                        val corner = Dimens.smallCorner
                        val zero = 0f
                        // Background is the bs_danger color resource with a shape given
                        // smallCorner for its first corner argument and 0 for the other three.
                        // Content is padded by 8 and 2.
                        val badge = ModifierUtils.paddingSymmetric(
                            Backgrounds.background(aligned, dangerColor, Shapes.roundedCorners(corner, zero, zero, zero)), 8f, 2f
                        )
                        val badgePolicy = BoxLayoutKt.boxMeasurePolicy(topStart, false)
                        val badgeKeyHashLong = composer.compoundKeyHash()
                        val badgeKeyHash = (badgeKeyHashLong xor (badgeKeyHashLong ushr 32)).toInt()
                        val badgeLocalMap = composer.currentLocalMap()
                        val badgeModifier = ModifierUtils.materialize(composer, badge)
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
                        NodeUpdater.set(composer, badgePolicy, setMeasurePolicy)
                        NodeUpdater.set(composer, badgeLocalMap, setLocalMap)
                        NodeUpdates.setKeyHashAndCheck(badgeKeyHash, composer, setKeyHash, composer, onDeactivateCheck)
                        NodeUpdater.set(composer, badgeModifier, setModifier)
                        TvText.Text(
                            "Series", null, LayoutUtils.colorResource(composer, com.vibox.play.R.color.viplay_text_primary), 0L, null, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, (composer.consume(TvTypographyLocals.current) as TvTypography).labelSmall, composer, 6, 0, 65530
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-355400422)
                        composer.endReplaceGroup()
                    }
                    // Closes the image box, so the title box below becomes the column's second
                    // child.
                    composer.endNode()
                    val titleWidth = Sizes.fillMaxWidth(modifier, 1.0f)
                    // Full-width title box fixed at 42 high with 8 and 4 padding, so the title
                    // area keeps the same height whatever the title's length.
                    val titleFrame = ModifierUtils.paddingSymmetric(Sizes.height(titleWidth, 42f), 8f, 4f)
                    val titlePolicy = BoxLayoutKt.boxMeasurePolicy(Alignments.centerStart, false)
                    val titleKeyHashLong = composer.compoundKeyHash()
                    val titleKeyHash = (titleKeyHashLong xor (titleKeyHashLong ushr 32)).toInt()
                    val titleLocalMap = composer.currentLocalMap()
                    val titleModifier = ModifierUtils.materialize(composer, titleFrame)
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
                    NodeUpdater.set(composer, titlePolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, titleLocalMap, setLocalMap)
                    NodeUpdates.setKeyHashAndCheck(titleKeyHash, composer, setKeyHash, composer, onDeactivateCheck)
                    NodeUpdater.set(composer, titleModifier, setModifier)
                    val title = subject.title
                    val titleColor = LayoutUtils.colorResource(composer, com.vibox.play.R.color.viplay_text_primary)
                    val titleStyle = (composer.consume(TvTypographyLocals.current) as TvTypography).labelMedium
                    // The title uses the primary text color and labelMedium, with ellipsis
                    // overflow inside the fixed box.
                    TvText.Text(
                        title, null, titleColor, 0L, null, null, null, 0L, null, 0L, TextOverflows.ellipsis, false, 2, 0, null, titleStyle, composer, 0,
                        3120, 55290
                    )
                    // The first endNode closes the title box and the second closes the outer
                    // column opened at the start of this branch.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val item = captured as WatchLaterEntity
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Row holding a thumbnail, a gap and a text column, padded by 10 and centered
                    // vertically.
                    val fullWidth = Sizes.fillMaxWidth(modifier, 1.0f)
                    val padded = ModifierUtils.padding(fullWidth, 10f)
                    val rowPolicy = RowLayoutKt.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
                    val rowKeyHashLong = composer.compoundKeyHash()
                    val rowKeyHash = (rowKeyHashLong xor (rowKeyHashLong ushr 32)).toInt()
                    val rowLocalMap = composer.currentLocalMap()
                    val rowModifier = ModifierUtils.materialize(composer, padded)
                    val factory = ComposeUiNodeOps.nodeFactory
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
                    val setMeasurePolicy = ComposeUiNodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNodeOps.setLocalMap
                    NodeUpdater.set(composer, rowLocalMap, setLocalMap)
                    val setKeyHash = ComposeUiNodeOps.setKeyHash
                    NodeUpdater.set(composer, rowKeyHash, setKeyHash)
                    val onDeactivateCheck = ComposeUiNodeOps.onDeactivateCheck
                    NodeUpdater.runBlock(composer, onDeactivateCheck)
                    val setModifier = ComposeUiNodeOps.setModifier
                    NodeUpdater.set(composer, rowModifier, setModifier)
                    // Width 160 at ratio 1.7777778 gives a thumbnail about 90 high. The image is
                    // passed no description.
                    RemoteImageKt.RemoteImage(item.thumbnailUrl, null, LayoutUtils.aspectRatio(Sizes.width(modifier, 160f), 1.7777778f), composer, 432, 4088)
                    // 16 of horizontal space between the thumbnail and the text column.
                    SpacerKt.Spacer(composer, Sizes.width(modifier, 16f))
                    val columnPolicy = ColumnLayoutKt.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val columnKeyHashLong = composer.compoundKeyHash()
                    val columnKeyHash = (columnKeyHashLong xor (columnKeyHashLong ushr 32)).toInt()
                    val columnLocalMap = composer.currentLocalMap()
                    // The text column gets the bare base modifier, with no size or padding of its
                    // own.
                    val columnModifier = ModifierUtils.materialize(composer, modifier)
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
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocalMap, setLocalMap)
                    NodeUpdates.setKeyHashAndCheck(columnKeyHash, composer, setKeyHash, composer, onDeactivateCheck)
                    NodeUpdater.set(composer, columnModifier, setModifier)
                    // Title, then subtitle, stacked in the column. Neither call is given a color
                    // or style here (0L and null).
                    TvText.Text(item.title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 2, 0, null, null, composer, 0, 3072, 122878)
                    TvText.Text(item.subtitle, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    // Closes the text column first, then the row that contains it.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val video = captured as Video
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Full-width card column: thumbnail box, gap, name, uploader, then the meta
                    // line.
                    val fullWidth = Sizes.fillMaxWidth(modifier, 1.0f)
                    val columnPolicy = ColumnLayoutKt.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val columnKeyHashLong = composer.compoundKeyHash()
                    val columnKeyHash = (columnKeyHashLong xor (columnKeyHashLong ushr 32)).toInt()
                    val columnLocalMap = composer.currentLocalMap()
                    val columnModifier = ModifierUtils.materialize(composer, fullWidth)
                    val factory = ComposeUiNodeOps.nodeFactory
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
                    val setMeasurePolicy = ComposeUiNodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNodeOps.setLocalMap
                    NodeUpdater.set(composer, columnLocalMap, setLocalMap)
                    val setKeyHash = ComposeUiNodeOps.setKeyHash
                    NodeUpdater.set(composer, columnKeyHash, setKeyHash)
                    val onDeactivateCheck = ComposeUiNodeOps.onDeactivateCheck
                    NodeUpdater.runBlock(composer, onDeactivateCheck)
                    val setModifier = ComposeUiNodeOps.setModifier
                    NodeUpdater.set(composer, columnModifier, setModifier)
                    // Thumbnail is full width at ratio 1.7777778 (for example 320 wide gives 180
                    // high) and clipped to 12-rounded corners, so the image and the badge are cut
                    // to that shape.
                    val thumbnailFrame = LayoutUtils.aspectRatio(Sizes.fillMaxWidth(modifier, 1.0f), 1.7777778f)
                    val clipped = ModifierUtils.clip(thumbnailFrame, Shapes.rounded(12f))
                    val thumbnailPolicy = BoxLayoutKt.boxMeasurePolicy(topStart, false)
                    val thumbnailKeyHashLong = composer.compoundKeyHash()
                    val thumbnailKeyHash = (thumbnailKeyHashLong xor (thumbnailKeyHashLong ushr 32)).toInt()
                    val thumbnailLocalMap = composer.currentLocalMap()
                    val thumbnailModifier = ModifierUtils.materialize(composer, clipped)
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
                    NodeUpdater.set(composer, thumbnailPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, thumbnailLocalMap, setLocalMap)
                    NodeUpdates.setKeyHashAndCheck(thumbnailKeyHash, composer, setKeyHash, composer, onDeactivateCheck)
                    NodeUpdater.set(composer, thumbnailModifier, setModifier)
                    val thumbnails = video.thumbnails
                    RemoteImageKt.RemoteImage(VideoFormat.thumbnailUrl(thumbnails), null, Sizes.fillMaxSize(modifier, 1.0f), composer, 1573296, 4024)
                    // The duration badge appears only for a positive duration. For 0 or less, the
                    // empty replace group with its own key keeps the slot layout consistent.
                    if (video.duration > 0L) {
                        composer.startReplaceGroup(-894684580)
                        // Badge is aligned to the thumbnail box's bottom end and inset 6 from its
                        // edges, on an 80% black background rounded by 4.
                        val aligned = ModifierUtils.padding(boxScope.align(modifier, bottomEnd), 6f)
                        val badgeColor = StandardColors.withAlpha(0.8f, StandardColors.black)
                        val badgeInset = 4f
                        val badge = Backgrounds.background(aligned, badgeColor, Shapes.rounded(badgeInset))
                        val badgePolicy = BoxLayoutKt.boxMeasurePolicy(topStart, false)
                        val badgeKeyHashLong = composer.compoundKeyHash()
                        val badgeKeyHash = (badgeKeyHashLong xor (badgeKeyHashLong ushr 32)).toInt()
                        val badgeLocalMap = composer.currentLocalMap()
                        val badgeModifier = ModifierUtils.materialize(composer, badge)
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
                        NodeUpdater.set(composer, badgePolicy, setMeasurePolicy)
                        NodeUpdater.set(composer, badgeLocalMap, setLocalMap)
                        NodeUpdates.setKeyHashAndCheck(badgeKeyHash, composer, setKeyHash, composer, onDeactivateCheck)
                        NodeUpdater.set(composer, badgeModifier, setModifier)
                        val durationText = VideoFormat.formatDuration(video.duration)
                        val white = StandardColors.white
                        val durationStyle = (composer.consume(TvTypographyLocals.current) as TvTypography).labelSmall
                        // The same 4 inset becomes the duration text's padding together with 2,
                        // keeping the text off the badge edges.
                        TvText.Text(
                            durationText, ModifierUtils.paddingSymmetric(modifier, badgeInset, 2f), white, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            durationStyle, composer, 432, 0, 65528
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-894140654)
                        composer.endReplaceGroup()
                    }
                    // Closes the thumbnail box; everything after this goes directly into the card
                    // column.
                    composer.endNode()
                    SpacerKt.Spacer(composer, Sizes.height(modifier, 8f))
                    val name = video.name
                    val typographyLocal = TvTypographyLocals.current
                    val nameStyle = (composer.consume(typographyLocal) as TvTypography).bodyLarge
                    val white = StandardColors.white
                    val inset = 4f
                    // Name in white with bodyLarge. The shared 4 inset lines it up with the
                    // uploader and meta lines below.
                    TvText.Text(
                        name, ModifierUtils.paddingSymmetricDefault(modifier, inset, 0.0f, 2), white, 0L, null, null, null, 0L, null, 0L, 0, false, 2, 0, null,
                        nameStyle, composer, 432, 3072, 57336
                    )
                    SpacerKt.Spacer(composer, Sizes.height(modifier, inset))
                    val uploaderName = video.uploaderName
                    val uploaderStyle = (composer.consume(typographyLocal) as TvTypography).bodyMedium
                    val gray = StandardColors.gray
                    // Uploader name in gray with bodyMedium, using the same inset as the name.
                    TvText.Text(
                        uploaderName, ModifierUtils.paddingSymmetricDefault(modifier, inset, 0.0f, 2), gray, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        uploaderStyle, composer, 432, 0, 65528
                    )
                    // The meta line is built from up to two parts: the formatted view count plus "
                    // x ditonton" when viewCount is above 0, then " · " and the upload date when
                    // one is present. With viewCount 0 and a date D the text is " · D". With
                    // neither part the text is empty, and the Text is still emitted.
                    val builder = StringBuilder()
                    if (video.viewCount > 0L) {
                        builder.append(VideoFormat.formatViewCount(video.viewCount) + " x ditonton")
                    }
                    val uploadDate = video.uploadDate
                    if (uploadDate != null) {
                        builder.append(" \u00b7 " + uploadDate)
                    }
                    val metaText = builder.toString()
                    val metaStyle = (composer.consume(typographyLocal) as TvTypography).bodySmall
                    TvText.Text(
                        metaText, ModifierUtils.paddingSymmetricDefault(modifier, inset, 0.0f, 2), gray, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        metaStyle, composer, 432, 0, 65528
                    )
                    // A trailing gap of 4 under the meta line before the card column closes.
                    SpacerKt.Spacer(composer, Sizes.height(modifier, inset))
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Fallback for every kind outside 0 to 13. p0 is the modifier to extend, p1 is the
                // composer and p2 is not read. Unlike the UI kinds, it returns the extended
                // modifier instead of Unit.
                val manager = captured as TextFieldSelectionManager
                val target = p0 as UiModifier
                val composer = p1 as Composer
                // The replace group brackets the three remembered slots below so they are found at
                // the same positions in each composition.
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(CompositionLocals.localDensity) as DisplayDensity
                var rememberedSize = composer.rememberedValue()
                // The size state is created only while its slot is empty, starting from packed
                // size 0. After that the same state object is reused, so both lambdas below share
                // it.
                if (rememberedSize === empty) {
                    rememberedSize = StateFactory.mutableStateOf(PackedSize.box(0L))
                    composer.updateRememberedValue(rememberedSize)
                }
                val sizeState = rememberedSize as MutableValueState
                val managerChanged = composer.changedInstance(manager)
                var rememberedCenter = composer.rememberedValue()
                // The center lambda captures the manager and the size state. It is rebuilt when
                // the manager instance changes or its slot is empty.
                if (managerChanged || rememberedCenter === empty) {
                    rememberedCenter = PairLambda0(16, manager, sizeState)
                    composer.updateRememberedValue(rememberedCenter)
                }
                val center = rememberedCenter as Function0<*>
                val densityChanged = composer.changed(density)
                var rememberedSizeUpdate = composer.rememberedValue()
                // The size-update lambda captures the density and the same size state, and it is
                // rebuilt when the density changes so it always holds the current one.
                if (densityChanged || rememberedSizeUpdate === empty) {
                    rememberedSizeUpdate = PairLambda1(density, sizeState, 0)
                    composer.updateRememberedValue(rememberedSizeUpdate)
                }
                val onSizeChanged = rememberedSizeUpdate as Function1<*, *>
                // Extends target with an element holding both lambdas. The replace group is closed
                // before the result is returned, keeping the group balanced.
                val result = ModifierUtils.composedWith(target, ComposedModifierElement(16, center, onSizeChanged))
                composer.endReplaceGroup()
                result
            }
        }
    }
}
