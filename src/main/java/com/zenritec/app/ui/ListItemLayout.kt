/*
 * Emits a list item row through a Composer. The row node holds an optional leading box, a weighted
 * middle box with a column for the headline and optional supporting text, and an optional trailing
 * box. Each node goes through the same sequence: open groups, read the key hash and locals, check
 * the applier, create or reuse the node, set its measure policy, locals and key hash, apply the
 * modifier's materialized content, emit children, then close everything in reverse. The start and
 * end calls must stay balanced in number and order, because the composer matches them to track
 * slots across recompositions.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

/** Row content of a list item: optional leading box, headline with optional supporting text, optional trailing box. */
class ListItemLayout(
    @JvmField val rowHeight: Float,
    @JvmField val contentPadding: ContentPaddingValues,
    @JvmField val leading: ((Any?, Any?, Any?) -> Any?)?,
    @JvmField val trailing: ((Any?, Any?) -> Any?)?,
    @JvmField val leadingSize: Float,
    @JvmField val headlineStyle: TextStyle,
    @JvmField val headline: ((Any?, Any?) -> Any?)?,
    @JvmField val supporting: ((Any?, Any?) -> Any?)?,
    @JvmField val trailingStyle: TextStyle
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * p1 is the row scope, p2 the composer and p3 the changed flags; the result is Unit on both
     * paths.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as RowContentScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Passed as the changed flags to every materialized modifier content call below.
        val zero: Int = 0
        // When the changed flags and composer.skipping() allow it, the whole row is skipped and
        // the composer keeps what it emitted before.
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val height = rowHeight
            val modifier = EmptyModifier.INSTANCE
            // The row modifier chains a height range from 0 to rowHeight with contentPadding.
            val rowModifier = PaddingModifiers.padding(
                SizeModifiers.heightRange(modifier, 0.0f, height, 1),
                contentPadding
            )
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.rowAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compositeKeyHash()
            val localMap = composer.currentLocalMap()
            val factory = UiNodeOps.factory
            val rowContent = LayoutMaterializer.materializerOf(rowModifier)
            // Without an applier, invalidApplier is called and a NullPointerException is thrown,
            // so node creation never goes ahead.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node at
            // this slot is reused.
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // These updaters are fetched once and reused for the leading, middle, column and
            // trailing nodes below.
            val setMeasurePolicy = UiNodeOps.setMeasurePolicy
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = UiNodeOps.setLocalMap
            NodeUpdater.set(composer, localMap, setLocalMap)
            val setKeyHash = UiNodeOps.setKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids redundant updates.
            if (composer.inserting() || composer.rememberedValue() != keyHash) {
                ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            // Applies the row modifier's materialized content to the node just created or reused,
            // before any child is emitted.
            rowContent.invoke(SkippableUpdater.of(composer), composer, zero)
            composer.startReplaceableGroup(2058660585)
            // The optional leading slot sits in its own group, which is opened and closed whether
            // or not leading is null.
            composer.startReplaceableGroup(25294625)
            val leading = this.leading
            if (leading != null) {
                val size = leadingSize
                // The leading box is a leadingSize square clipped to the leading shape.
                val leadingModifier = ClipModifiers.clip(
                    SizeModifiers.size(modifier, size, size),
                    ShapeDefaults.leadingShape
                )
                composer.startReplaceableGroup(733328855)
                val leadingPolicy = BoxPolicies.boxPolicy(Alignments.leadingAlignment, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val leadingHash = composer.compositeKeyHash()
                val leadingLocals = composer.currentLocalMap()
                val leadingContent = LayoutMaterializer.materializerOf(leadingModifier)
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, leadingPolicy, setMeasurePolicy)
                NodeUpdater.set(composer, leadingLocals, setLocalMap)
                if (composer.inserting() || composer.rememberedValue() != leadingHash) {
                    ComposeHelpers.applyKeyHash(leadingHash, composer, leadingHash, setKeyHash)
                }
                leadingContent.invoke(SkippableUpdater.of(composer), composer, zero)
                composer.startReplaceableGroup(2058660585)
                // The leading slot runs inside the box with the box scope as its first argument.
                leading.invoke(BoxContentScope.INSTANCE, composer, 6)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // A spacer padded by leadingGap separates the leading box from the middle content.
                Spacers.spacer(
                    composer,
                    PaddingModifiers.paddingSides(modifier, 0.0f, 0.0f, ListItemSpacing.leadingGap, 0.0f, 11)
                )
            }
            composer.endReplaceableGroup()
            if (!(1.0f > 0.0)) {
                Preconditions.illegalArgument("invalid weight; must be greater than zero")
            }
            // The middle box carries a WeightElement of 1 with fill set to true, combined with a
            // ChildModifier, which makes it the weighted child of the row.
            val weightModifier = ModifierChain.combine(
                WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                ChildModifier()
            )
            composer.startReplaceableGroup(733328855)
            // Kept in a local because the trailing box reuses the same alignment.
            val boxAlignment = Alignments.boxAlignment
            val middlePolicy = BoxPolicies.boxPolicy(boxAlignment, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val middleHash = composer.compositeKeyHash()
            val middleLocals = composer.currentLocalMap()
            val middleContent = LayoutMaterializer.materializerOf(weightModifier)
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, middlePolicy, setMeasurePolicy)
            NodeUpdater.set(composer, middleLocals, setLocalMap)
            if (composer.inserting() || composer.rememberedValue() != middleHash) {
                ComposeHelpers.applyKeyHash(middleHash, composer, middleHash, setKeyHash)
            }
            middleContent.invoke(SkippableUpdater.of(composer), composer, zero)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-483455358)
            // Inside the middle box, a column stacks the headline above the optional supporting
            // text.
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.columnAlignment, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compositeKeyHash()
            val columnLocals = composer.currentLocalMap()
            val columnContent = LayoutMaterializer.materializerOf(modifier)
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, columnLocals, setLocalMap)
            if (composer.inserting() || composer.rememberedValue() != columnHash) {
                ComposeHelpers.applyKeyHash(columnHash, composer, columnHash, setKeyHash)
            }
            columnContent.invoke(SkippableUpdater.of(composer), composer, zero)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(1509815837)
            composer.endReplaceableGroup()
            // The headline is rendered under headlineStyle and is passed along even when null.
            TextStyleProvider.provide(headlineStyle, headline, composer, 0)
            composer.startReplaceableGroup(1509838206)
            val supporting = this.supporting
            if (supporting != null) {
                val contentColor = ContentColorLocal.LOCAL
                // Supporting text uses the current content color at 80% alpha
                LocalProviders.provide(
                    contentColor.provides(
                        ColorValue.box(
                            ColorValue.withAlpha(0.8f, (composer.consume(contentColor) as ColorValue).value)
                        )
                    ),
                    ComposableLambdas.lambda(composer, 499227811, ContentWrapper(0, supporting)),
                    composer,
                    56
                )
            }
            // Closing runs innermost first: the supporting group, the column's content group, the
            // column node and its groups, then the middle box's content group, node and groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(25356578)
            val trailing = this.trailing
            // The trailing box carries trailingGap padding, keeping it apart from the middle
            // content.
            if (trailing != null) {
                val trailingModifier = PaddingModifiers.paddingSides(
                    modifier, ListItemSpacing.trailingGap, 0.0f, 0.0f, 0.0f, 14
                )
                composer.startReplaceableGroup(733328855)
                val trailingPolicy = BoxPolicies.boxPolicy(boxAlignment, false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val trailingHash = composer.compositeKeyHash()
                val trailingLocals = composer.currentLocalMap()
                val trailingContent = LayoutMaterializer.materializerOf(trailingModifier)
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, trailingPolicy, setMeasurePolicy)
                NodeUpdater.set(composer, trailingLocals, setLocalMap)
                if (composer.inserting() || composer.rememberedValue() != trailingHash) {
                    ComposeHelpers.applyKeyHash(trailingHash, composer, trailingHash, setKeyHash)
                }
                trailingContent.invoke(SkippableUpdater.of(composer), composer, zero)
                composer.startReplaceableGroup(2058660585)
                val trailingColor = ContentColorLocal.LOCAL
                // The current content color is read and provided again unchanged, and the trailing
                // slot is wrapped together with trailingStyle in a StyledLambda.
                LocalProviders.provide(
                    trailingColor.provides(composer.consume(trailingColor)),
                    ComposableLambdas.lambda(composer, -2017627603, StyledLambda(4, trailingStyle, trailing)),
                    composer,
                    56
                )
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // These close the trailing wrapper group, then the row's content group, its node and
            // its two outer groups, matching the opens at the top of the else branch.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
