/*
 * Renders a padded column that lists DNS over HTTPS providers as clickable cards, with a title and
 * a spacer above them. invoke gets a composer and change flags, and it does one of two things: it
 * emits a layout node and fills it with the title, the spacer and one card per provider, or it
 * skips the whole group. The card whose provider id equals selectedDohProvider gets a filled
 * background. Clicking any card goes through a remembered action built from onDohProviderSelected
 * and that provider. The node is opened at startReusableNode and closed at endNode, so everything
 * emitted between those calls becomes the column's content.
 */
package com.zenritec.app.ui

import com.zenritec.plugin.api.network.DohProvider
import kotlin.jvm.functions.Function3

internal class DohProviderList(
    val providers: List<DohProvider>,
    val selectedDohProvider: Int,
    val onDohProviderSelected: (Int) -> Unit
) : Function3<IconButtonScope, UiComposer, Int, Unit> {
    override fun invoke(scope: IconButtonScope, composer: UiComposer, changed: Int) {
        // This is false only when bit 4 of changed is set and bit 0 is clear. For example, changed
        // = 16 gives false, while 17 or 0 give true.
        val needsPrologue = (changed and 0x11) != 16
        // When the composer says the body need not run, the else branch skips to the end of the
        // group instead.
        if (composer.shouldExecute(changed and 1, needsPrologue)) {
            val base = UiModifier.base
            val padded = ModifierOps.padding(base, 24)
            val measurePolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val keyHash = composer.compoundKeyHash()
            // Xors the high 32 bits of the key hash into the low 32 bits and truncates to Int, so
            // both halves affect the hash stored on the node.
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val locals = composer.currentLocals()
            val materialized = ModifierOps.materialize(composer, padded)
            val factory = NodeOps.constructor
            // A missing applier is reported through invalidApplier, and composition then ends with
            // a NullPointerException before any node is started.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; otherwise the existing node at this
            // position is reused and only updated by the setters below.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
            NodeUpdater.set(composer, locals, NodeOps.setLocals)
            NodeUpdater.set(composer, hash, NodeOps.setKeyHash)
            NodeUpdater.apply(composer, NodeOps.onUpdate)
            NodeUpdater.set(composer, materialized, NodeOps.setModifier)

            val titleStyle = (composer.consume(ThemeLocals.typography) as AppTypography).titleStyle
            TextViews.text(
                "Select DNS over HTTPS (DoH)",
                null,
                ColorResources.colorOf(composer, com.vibox.play.R.color.viplay_text_primary),
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                6,
                0,
                65530
            )
            ContainerViews.spacer(composer, SizeModifiers.height(base, 16))

            // The provider loop sits in one replaceable group, which is closed after the loop and
            // before endNode.
            composer.startReplaceableGroup(1264274532)
            for (provider in providers) {
                // Selection compares the provider id, not its list index. With selectedDohProvider
                // 3, only the provider whose id is 3 is highlighted, and if no id matches, no card
                // is highlighted.
                val selected = provider.id == selectedDohProvider
                val border = CardStyles.border(CornerShapes.rounded(8), composer)
                val background: Long
                if (selected) {
                    background = GroupedColors.colorInGroup(
                        composer, -165798937, com.vibox.play.R.color.viplay_surface2, composer
                    )
                } else {
                    // An empty group is opened and closed here, mirroring the keyed group that the
                    // selected branch passes to colorInGroup.
                    composer.startReplaceableGroup(-165797364)
                    composer.endReplaceableGroup()
                    background = ColorValues.transparent
                }
                val colors = CardStyles.colors(
                    background,
                    ColorResources.colorOf(composer, com.vibox.play.R.color.viplay_text_primary),
                    ColorResources.colorOf(composer, com.vibox.play.R.color.viplay_text_primary),
                    ColorResources.colorOf(composer, com.vibox.play.R.color.viplay_background),
                    composer,
                    0,
                    240
                )
                val cardModifier = ModifierOps.paddingSymmetric(
                    SizeModifiers.fillMaxWidth(base, 1.0f),
                    0.0f,
                    2,
                    1
                )
                // The click action is rebuilt only when the callback or this provider changed, or
                // when nothing has been remembered yet (the empty slot marker); otherwise the
                // stored action is reused.
                val invalid = composer.changed(onDohProviderSelected) or composer.changedInstance(provider)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === SlotMarkers.empty) {
                    onClick = ActionSwitch(13, onDohProviderSelected, provider)
                    composer.updateRememberedValue(onClick)
                }
                ContainerViews.card(
                    onClick as Function0<*>,
                    cardModifier,
                    null,
                    false,
                    0.0f,
                    border,
                    colors,
                    null,
                    null,
                    null,
                    ComposableLambdas.rememberLambda(-1910936094, ContentSwitch(provider, selected, 2), composer),
                    composer,
                    48,
                    48,
                    1948
                )
            }
            composer.endReplaceableGroup()
            composer.endNode()

        } else {
            composer.skipToGroupEnd()
        }
    }
}
