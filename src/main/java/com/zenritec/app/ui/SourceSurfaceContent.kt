/*
 * Draws one row of a selection list, with the layout chosen by kind. Kind 0 casts provider to
 * MovieSourceProvider and shows a state icon with the source name. Kind 1 casts it to String and
 * shows a check icon, or a spacer of the same width, before the label. Any other kind casts it to
 * DohProvider and shows a bordered indicator next to a column holding the provider name and an
 * optional note. Every branch emits nodes in the same order: measure policy, key hash, locals and
 * modifier are computed, the applier is checked, a node is started, then created or reused, then
 * configured, then its children are emitted, and it is closed with endNode. A provider of the
 * wrong type for its kind throws ClassCastException.
 */
package com.zenritec.app.ui

import com.vibox.play.R
import com.zenritec.plugin.api.MovieSourceProvider
import com.zenritec.plugin.api.network.DohProvider

class SourceSurfaceContent(
    val provider: Any?,
    val selected: Boolean,
    val kind: Int,
) : (SurfaceScope, Composer, Int) -> Unit {
    override fun invoke(surface: SurfaceScope, composer: Composer, changed: Int) {
        // Shared by the three layouts as the vertical alignment of their outer row.
        val rowAlignment = Alignments.verticalForRow
        // Every size, width and padding modifier below starts from this empty modifier.
        val base = EmptyModifier.INSTANCE
        when (kind) {
            0 -> {
                val source = provider as MovieSourceProvider
                // When skipping returns false, skipToGroupEnd keeps the output of the previous
                // composition and nothing below is emitted; all three kinds use this same test.
                if (composer.skipping(changed and 1, (changed and 17) != 16)) {
                    // Row holding the state icon and the source name
                    val padded = UiExtensions.paddingAll(base, 16f)
                    // The measure policy arranges the children in a row with the default
                    // arrangement and the shared vertical alignment.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowDefault, rowAlignment, composer, 48)
                    val keyHash = composer.currentKeyHash()
                    // Fold the 64-bit key hash into an int
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val rowModifier = UiExtensions.materializeModifier(composer, padded)
                    val factory = NodeSetters.factory
                    // Without an applier, invalidApplier runs and then a NullPointerException is
                    // thrown, so no node is started.
                    if (composer.applier() == null) {
                        ComposerChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // When the composer is inserting, a new node is built from the factory;
                    // otherwise the existing node is taken with useNode.
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals, key hash and modifier are written to the node
                    // that was just created or reused; what is emitted before endNode becomes its
                    // children.
                    NodeUpdater.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocals)
                    NodeUpdater.set(composer, hash, NodeSetters.setKeyHash)
                    NodeUpdater.update(composer, NodeSetters.keyHashAction)
                    NodeUpdater.set(composer, rowModifier, NodeSetters.setModifier)
                    // Selection picks the icon and both colors. Selected rows use bs_primary for
                    // icon and text. Unselected rows use viplay_text_disabled for the icon and
                    // viplay_text_primary for the text.
                    val icon = if (selected) SelectedSourceIcon.getIcon() else UnselectedSourceIcon.getIcon()
                    val iconGroup: Int
                    val iconColor: Int
                    if (selected) {
                        iconGroup = 894008765
                        iconColor = R.color.bs_primary
                    } else {
                        iconGroup = 894010023
                        iconColor = R.color.viplay_text_disabled
                    }
                    // Each branch passes its own group key to groupedColorResource, so the
                    // selected and unselected paths keep separate groups.
                    val iconTint = ColorHelpers.groupedColorResource(composer, iconGroup, iconColor, composer)
                    // A 20-unit icon is followed by a 12-unit gap before the name.
                    VectorIcon.show(icon, null, SizeModifiers.size(base, 20f), iconTint, composer, 432, 0)
                    Spacers.spacer(composer, SizeModifiers.width(base, 12f))
                    val name = source.sourceInfo.name
                    val textGroup: Int
                    val textColorRes: Int
                    if (selected) {
                        textGroup = 894022525
                        textColorRes = R.color.bs_primary
                    } else {
                        textGroup = 894023782
                        textColorRes = R.color.viplay_text_primary
                    }
                    val textColor = ColorHelpers.groupedColorResource(composer, textGroup, textColorRes, composer)
                    // The typography local is cast to AppTypography, so a different provided type
                    // would throw here.
                    val style = (composer.consume(ThemeLocals.LocalTypographyStyles) as AppTypography).itemTitleStyle
                    // The name is given a font family holding only the default font entry.
                    val fonts = arrayOf(FontEntries.defaultFont())
                    TextViews.Text(
                        name, null, textColor, 0L, null, null, FontListFamily(fonts.asList()), 0L, null, 0L, 0, false, 0,
                        0, null, style, composer, 0, 0, 65466,
                    )
                    // Closes the row node started above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // In this kind the provider is the label text itself.
                val label = provider as String
                if (composer.skipping(changed and 1, (changed and 17) != 16)) {
                    // The same 16 units serve as the row's padding and as the gap between
                    // indicator and label.
                    val spacing = 16f
                    val padded = UiExtensions.paddingAll(base, spacing)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowDefault, rowAlignment, composer, 48)
                    val keyHash = composer.currentKeyHash()
                    // Example: a keyHash of 0x0000000500000003 xor its upper half 0x5 gives a low
                    // word of 3 xor 5 = 6, so hash is 6.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val rowModifier = UiExtensions.materializeModifier(composer, padded)
                    val factory = NodeSetters.factory
                    if (composer.applier() == null) {
                        ComposerChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocals)
                    NodeUpdater.set(composer, hash, NodeSetters.setKeyHash)
                    NodeUpdater.update(composer, NodeSetters.keyHashAction)
                    NodeUpdater.set(composer, rowModifier, NodeSetters.setModifier)
                    // The check icon and the spacer sit in separate replace groups, so a change of
                    // selection swaps one group for the other.
                    if (selected) {
                        composer.startReplaceGroup(-1287567276)
                        val icon = CheckedIcon.getIcon()
                        val tint = ColorDefaults.content
                        VectorIcon.show(icon, null, SizeModifiers.size(base, 20f), tint, composer, 3504, 0)
                        composer.endReplaceGroup()
                    } else {
                        // Keep the text aligned when no icon is shown
                        composer.startReplaceGroup(-1842646537)
                        // 20 units matches the check icon's size, so labels line up whether or not
                        // they are checked.
                        Spacers.spacer(composer, SizeModifiers.width(base, 20f))
                        composer.endReplaceGroup()
                    }
                    Spacers.spacer(composer, SizeModifiers.width(base, spacing))
                    // The label always uses ColorDefaults.content, whether or not it is selected.
                    TextViews.Text(
                        label, null, ColorDefaults.content, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(ThemeLocals.LocalTypographyStyles) as AppTypography).itemTitleStyle,
                        composer, 384, 0, 65530,
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // In this kind the provider is a DohProvider whose provider and note fields are
                // shown.
                val doh = provider as DohProvider
                if (composer.skipping(changed and 1, (changed and 17) != 16)) {
                    // The row fills the full width and gets symmetric padding of 16 and 12.
                    val fullWidth = SizeModifiers.fillMaxWidth(base, 1.0f)
                    val spacing = 16f
                    val padded = UiExtensions.paddingSymmetric(fullWidth, spacing, 12f)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowDefault, rowAlignment, composer, 48)
                    val keyHash = composer.currentKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val rowModifier = UiExtensions.materializeModifier(composer, padded)
                    val factory = NodeSetters.factory
                    if (composer.applier() == null) {
                        ComposerChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The node setters are read once here and reused for the row, the indicator
                    // box and the column.
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdater.set(composer, locals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    NodeUpdater.set(composer, hash, setKeyHash)
                    val keyHashAction = NodeSetters.keyHashAction
                    NodeUpdater.update(composer, keyHashAction)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, rowModifier, setModifier)

                    // Selection indicator: bordered box with a filled dot when selected
                    val indicatorSize = SizeModifiers.size(base, 20f)
                    val borderWidth = 2f
                    // The border is bs_primary when selected and viplay_border otherwise; each
                    // color call has its own group key.
                    val borderColor = if (selected) {
                        ColorHelpers.groupedColorResource(composer, 215150559, R.color.bs_primary, composer)
                    } else {
                        ColorHelpers.groupedColorResource(composer, 215151810, R.color.viplay_border, composer)
                    }
                    // The same shape outlines the border and clips the inner dot, so the two
                    // match.
                    val shape = IndicatorShapes.standard
                    val indicatorModifier = BorderModifiers.border(indicatorSize, borderWidth, borderColor, shape)
                    val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.forBox, false)
                    // The box is a node nested inside the row, so it computes its own key hash,
                    // locals and modifier.
                    val boxKeyHash = composer.currentKeyHash()
                    val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                    val boxLocals = composer.currentLocals()
                    val boxModifier = UiExtensions.materializeModifier(composer, indicatorModifier)
                    if (composer.applier() == null) {
                        ComposerChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, boxLocals, setLocals)
                    // applyKeyHash covers the set-then-update pair of calls that the row used for
                    // its key hash.
                    KeyHashUpdates.applyKeyHash(boxHash, composer, setKeyHash, composer, keyHashAction)
                    NodeUpdater.set(composer, boxModifier, setModifier)
                    // When selected, a 10-unit dot filled with bs_primary is drawn inside the
                    // 20-unit box with its 2-unit border.
                    if (selected) {
                        composer.startReplaceGroup(-824906711)
                        BoxLayouts.emptyBox(
                            BackgroundModifiers.background(
                                UiExtensions.clip(SizeModifiers.size(base, 10f), shape),
                                ComposeHelpers.colorResource(composer, R.color.bs_primary),
                                BasicShapes.fill,
                            ),
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // An empty replace group keeps the group structure in place when no dot is
                        // drawn.
                        composer.startReplaceGroup(-824536726)
                        composer.endReplaceGroup()
                    }
                    // Closes the indicator box; the 16-unit spacer after it belongs to the row.
                    composer.endNode()
                    Spacers.spacer(composer, SizeModifiers.width(base, spacing))

                    // Column with the provider name and optional note
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.columnDefault, Alignments.horizontalForColumn, composer, 0,
                    )
                    val columnKeyHash = composer.currentKeyHash()
                    val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = composer.currentLocals()
                    // The column's modifier is the empty base, so it takes no padding or size of
                    // its own.
                    val columnModifier = UiExtensions.materializeModifier(composer, base)
                    if (composer.applier() == null) {
                        ComposerChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    KeyHashUpdates.applyKeyHash(columnHash, composer, setKeyHash, composer, keyHashAction)
                    NodeUpdater.set(composer, columnModifier, setModifier)
                    val providerName = doh.provider
                    val typographyLocal = ThemeLocals.LocalTypographyStyles
                    // The provider name uses the heading style, with emphasized weight when
                    // selected and regular weight otherwise.
                    val headingStyle = (composer.consume(typographyLocal) as AppTypography).headingStyle
                    TextViews.Text(
                        providerName, null, 0L, 0L, null,
                        if (selected) FontWeights.emphasized else FontWeights.regular,
                        null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 0, 0, 65502,
                    )
                    val note = doh.note
                    // The note is shown only when it is non-null and non-empty; an empty string
                    // takes the empty group below.
                    if (note != null && note.length != 0) {
                        composer.startReplaceGroup(197202175)
                        val noteText = doh.note!!
                        val captionStyle = (composer.consume(typographyLocal) as AppTypography).captionStyle
                        TextViews.Text(
                            noteText, null, ComposeHelpers.colorResource(composer, R.color.viplay_text_disabled), 0L,
                            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(197507866)
                        composer.endReplaceGroup()
                    }
                    // The first endNode closes the column and the second closes the outer row.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
