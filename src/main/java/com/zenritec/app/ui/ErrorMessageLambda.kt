/*
 * Composable body for the error dialog. Mode 0 emits a rounded, width-capped box holding a centred
 * column with a cached error-outline icon, a fixed title and the message. Below them sits a row
 * with an outlined retry button bound to onRetry and a filled close button bound to onDismiss.
 * Each container is emitted by hand in the same sequence: start, create or reuse, set properties,
 * and later a matching endNode. Mode 1 passes the stored arguments back to
 * UpdateDialogs.errorDialog.
 */
package com.zenritec.app.ui

import kotlin.ranges.coerceAtMost

/**
 * Content of the error dialog: an icon, a title, the message and two buttons.
 * Mode 1 re-runs the dialog composable with the same arguments.
 */
class ErrorMessageLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set by the constructor used: 0 for the three-argument form, 1 for the form that takes
     * restart.
     */
    @JvmField val mode: Int
    @JvmField val message: String
    @JvmField val onRetry: Function0<*>
    @JvmField val onDismiss: Function0<*>

    constructor(message: String, onRetry: Function0<*>, onDismiss: Function0<*>) {
        mode = 0
        this.message = message
        this.onRetry = onRetry
        this.onDismiss = onDismiss
    }

    /**
     * Only the presence of restart matters; its value is never stored or read.
     */
    constructor(message: String, onRetry: Function0<*>, onDismiss: Function0<*>, restart: Int) {
        mode = 1
        this.message = message
        this.onRetry = onRetry
        this.onDismiss = onDismiss
    }

    override fun invoke(composerValue: Any?, flagsValue: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = composerValue as UiComposer
                val changed = flagsValue as Int
                // Two inputs decide whether the body runs: bit 0 of changed, and whether its low
                // two bits differ from 2. With changed = 2 the call becomes shouldExecute(0,
                // false); if the composer declines, the else branch skips the whole group.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = EmptyModifier.INSTANCE
                    val widthLimited = SizeModifiers.widthAtMost(modifier, 400f)
                    val padding = 24f
                    val padded = ModifierOps.paddingSymmetric(widthLimited, padding, 0.0f, 2)
                    val largeGap = 20f
                    // The clip to the 20-radius rounded shape comes before the background in the
                    // chain, so the dialog colour is painted with rounded corners.
                    val boxModifier = Backgrounds.withBackground(
                        ModifierOps.clipTo(padded, CornerShapes.rounded(largeGap)),
                        UpdateDialogs.backgroundColor,
                        BasicShapes.rectangle
                    )
                    val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
                    val boxKey = composer.compoundKeyHash()
                    // Folds the 64-bit key into an Int by xoring its high and low halves. For
                    // example, a key of 2^32 + 2 gives 1 xor 2 = 3. The column and the row repeat
                    // this step.
                    val boxKeyHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.currentLocals()
                    val boxMaterialized = ModifierOps.materialize(composer, boxModifier)
                    val nodeFactory = UiNodeOps.nodeFactory
                    // Emitting a node needs an applier; without one, invalidApplier is called and
                    // a NullPointerException is thrown.
                    if (composer.applier() == null) {
                        ApplierErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // While inserting, a new node is made from nodeFactory. On recomposition the
                    // node already in this slot is reused, and the setters below refresh it.
                    if (composer.inserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The box receives its measure policy, composition locals, key hash,
                    // deactivation callback and materialized modifier, in that order, before any
                    // child is emitted.
                    val setPolicy = UiNodeOps.setPolicy
                    NodeUpdater.set(composer, boxPolicy, setPolicy)
                    val setLocals = UiNodeOps.setLocals
                    NodeUpdater.set(composer, boxLocals, setLocals)
                    val setKeyHash = UiNodeOps.setKeyHash
                    NodeUpdater.set(composer, boxKeyHash, setKeyHash)
                    val onDeactivated = UiNodeOps.onDeactivated
                    NodeUpdater.runCallback(composer, onDeactivated)
                    val setModifier = UiNodeOps.setModifier
                    NodeUpdater.set(composer, boxMaterialized, setModifier)

                    // The column gets 24 padding on all sides inside the box, arranges children
                    // top-down and centres them horizontally.
                    val columnModifier = ModifierOps.paddingAll(modifier, padding)
                    val columnPolicy = ColumnPolicies.columnPolicy(
                        Arrangements.top,
                        Alignments.centerHorizontally,
                        composer,
                        48
                    )
                    val columnKey = composer.compoundKeyHash()
                    val columnKeyHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentLocals()
                    val columnMaterialized = ModifierOps.materialize(composer, columnModifier)
                    if (composer.applier() == null) {
                        ApplierErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setPolicy)
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    // updateKeyHash takes the place of the separate key hash set and onDeactivated
                    // callback that the box performs.
                    NodeHelpers.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, onDeactivated)
                    NodeUpdater.set(composer, columnMaterialized, setModifier)

                    // The outline icon is built once and cached
                    var icon = ErrorOutlineIcon.cached
                    if (icon == null) {
                        // The path works in a 24-unit viewport. It draws a 2 by 2 square from
                        // (11,15) to (13,17), a bar from (11,7) to (13,13), and a ring between
                        // radius 10 and radius 8 around (12,12). The inner circle runs the
                        // opposite way, so non-zero filling leaves it hollow.
                        val builder = VectorImage.Builder(
                            "Filled.ErrorOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null
                        )
                        val fill = SolidFill(ColorDefaults.black, null)
                        val fillType = FillRules.nonZero
                        val path = PathNodes(6)
                        path.moveTo(11.0f, 15.0f)
                        path.horizontalLineRelative(2.0f)
                        path.verticalLineRelative(2.0f)
                        path.horizontalLineRelative(-2.0f)
                        path.close()
                        path.moveTo(11.0f, 7.0f)
                        path.horizontalLineRelative(2.0f)
                        path.verticalLineRelative(6.0f)
                        path.horizontalLineRelative(-2.0f)
                        path.close()
                        path.moveTo(11.99f, 2.0f)
                        path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.reflectiveCurveRelative(4.47f, 10.0f, 9.99f, 10.0f)
                        path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                        path.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
                        path.close()
                        path.moveTo(12.0f, 20.0f)
                        path.curveRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                        path.reflectiveCurveRelative(3.58f, -8.0f, 8.0f, -8.0f)
                        path.reflectiveCurveRelative(8.0f, 3.58f, 8.0f, 8.0f)
                        path.reflectiveCurveRelative(-3.58f, 8.0f, -8.0f, 8.0f)
                        path.close()
                        VectorImage.Builder.addPath(builder, path.nodes, fill, fillType)
                        icon = builder.build()
                        ErrorOutlineIcon.cached = icon
                    }
                    // The icon is 40 by 40, tinted with iconColor and has no content description.
                    IconViews.icon(icon, null, SizeModifiers.sized(modifier, 40f), UpdateDialogs.iconColor, composer, 3504, 0)
                    val smallGap = 12f
                    LayoutUtils.spacer(composer, SizeModifiers.heightOf(modifier, smallGap))

                    // Fixed title at 18 sp bold, with an 8 gap before the message.
                    TextViews.text(
                        "Terjadi Kesalahan", null, UpdateDialogs.titleColor, TextUnits.sp(18), FontWeights.bold,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 1597830, 0, 262058
                    )
                    LayoutUtils.spacer(composer, SizeModifiers.heightOf(modifier, 8f))

                    val messageColor = UpdateDialogs.messageColor
                    // The message is centred at 14 sp; its colour is reused below for the retry
                    // button.
                    TextViews.text(
                        message, null, messageColor, TextUnits.sp(14), null, 0L,
                        TextAlignment.box(TextAlignment.center), 0L, 0, false, 0, 0, null, composer, 24960, 0, 261098
                    )
                    LayoutUtils.spacer(composer, SizeModifiers.heightOf(modifier, largeGap))

                    // The row fills the column width, spaces its children 12 apart and centres
                    // them vertically.
                    val rowModifier = SizeModifiers.fillWidth(modifier, 1.0f)
                    val rowPolicy = RowPolicies.rowPolicy(
                        Arrangements.spacedBy(smallGap),
                        Alignments.centerVertically,
                        composer,
                        6
                    )
                    val rowKey = composer.compoundKeyHash()
                    val rowKeyHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ModifierOps.materialize(composer, rowModifier)
                    if (composer.applier() == null) {
                        ApplierErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setPolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    NodeHelpers.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, onDeactivated)
                    NodeUpdater.set(composer, rowMaterialized, setModifier)

                    // Both buttons get weight 1 and height 44, so they share equally the row width
                    // left after the 12 gap. A 300-wide row gives each (300 − 12) / 2 = 144.
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero")
                    }
                    val retryWeight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    val buttonHeight = 44f
                    val retryModifier = SizeModifiers.heightOf(WeightModifier(retryWeight, true), buttonHeight)
                    val retryShape = CornerShapes.rounded(smallGap)
                    val retryColors = ButtonColorSets.outlined(messageColor, composer)
                    // Retry is an outlined button coloured from messageColor that calls onRetry.
                    Buttons.outlinedButton(
                        onRetry, retryModifier, false, retryShape, retryColors, null, null,
                        ErrorDialogContents.retryLabel, composer, 805306368, 484
                    )

                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero")
                    }
                    val dismissWeight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    val dismissModifier = SizeModifiers.heightOf(WeightModifier(dismissWeight, true), buttonHeight)
                    val dismissShape = CornerShapes.rounded(smallGap)
                    val dismissColors = ButtonColorSets.filled(UpdateDialogs.buttonColor, ColorDefaults.white, composer, 12)
                    // Close is filled with buttonColor and white content, and calls onDismiss.
                    Buttons.filledButton(
                        onDismiss, dismissModifier, false, dismissShape, dismissColors, null, null, null,
                        ErrorDialogContents.closeLabel, composer, 805306368, 484
                    )
                    // These close the row, the column and the box, in reverse order of opening. A
                    // missing call would leave later siblings nested inside them.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                } else {
                    // Skips to the end of this group, keeping what it emitted on the previous
                    // pass.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerValue as UiComposer
                // Restart path: rebuilds the changed flags from 1 and calls errorDialog with the
                // stored message and callbacks.
                val flags = LayoutUtils.updateChangedFlags(1)
                UpdateDialogs.errorDialog(message, onRetry, onDismiss, composer, flags)
                return Unit
            }
        }
    }
}
