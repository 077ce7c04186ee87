/*
 * Emits two nested layout nodes into the composer, a row and then a box inside it. Each node
 * follows the same sequence: start, create on insert or reuse, set measure policy, local map, key
 * hash and modifier. The optional header and footer each sit in their own replace group with their
 * colour and a style resolved from a composition local. The two closing endNode calls must mirror
 * the two startReusableNode calls.
 */
package com.zenritec.app.ui

// Lays out optional header and footer slots in a row, followed by the body in a box.
class ComposeContentLambda(
    @JvmField val header: Function2<Composer, Int, Unit>?,
    @JvmField val footer: Function2<Composer, Int, Unit>?,
    unused: Long,
    @JvmField val headerColor: Long,
    @JvmField val footerColor: Long,
    @JvmField val dividerColor: Long,
    @JvmField val body: ComposableLambda2,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The skip test rests on the low two bits of changed. When it fails, skipToGroupEnd jumps
        // past everything this lambda would emit.
        if (!composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            composer.skipToGroupEnd()
            return
        }

        val defaultColor = ComposerSingletons.DEFAULT
        val contentModifier = ModifierUtils.combine(DefaultStyles.BASE, ContentMeasurePolicy.DEFAULT)
        val measurePolicy = LayoutFactory.rowMeasurePolicy(
            horizontalArrangement = Arrangements.DEFAULT_HORIZONTAL,
            verticalAlignment = Alignment.ROW_VERTICAL,
            composer = composer,
            index = 0,
        )
        val composition = composer.compositeKeyHash()
        val localCompositionComposer = composer.currentLocalMap()
        val composed = ModifierUtils.materialize(
            composer = composer,
            modifier = contentModifier,
        )
        val applier = ComposerSlotKeys.CONSTRUCTOR

        // A missing applier is reported before any node is started.
        if (composer.applier() == null) {
            ComposeStateUtils.invalidApplier()
        }

        // Opens the outer row node. It stays open until the second endNode at the very end, so the
        // header, footer and box all become its children.
        composer.startReusableNode()

        // A new node is built with the constructor only during insertion. On recomposition the
        // existing node is reused and its properties are updated below.
        if (composer.isInserting()) {
            composer.createNode(applier)
        } else {
            composer.useNode()
        }

        val applyPolicy = ComposerSlotKeys.SET_MEASURE_POLICY
        ComposeSetter.update(
            composer = composer,
            value = measurePolicy,
            block = applyPolicy,
        )
        val applyDensity = ComposerSlotKeys.SET_LOCAL_MAP
        ComposeSetter.update(
            composer = composer,
            value = localCompositionComposer,
            block = applyDensity,
        )
        val applyLayoutDirection = ComposerSlotKeys.SET_KEY_HASH

        // The key hash is written only on insert or when the remembered value differs from the
        // current composite key hash.
        if (composer.isInserting() || composer.rememberedValue() != composition) {
            SupportUtils.applyKeyHash(
                composition,
                composer,
                composition,
                applyLayoutDirection,
            )
        }

        val applyModifier = ComposerSlotKeys.SET_MODIFIER
        ComposeSetter.update(
            composer = composer,
            value = composed,
            block = applyModifier,
        )

        composer.startReplaceGroup(346092326)
        composer.endReplaceGroup()

        val headerContent = header

        // The absent and present branches use different group keys. Switching a slot between null
        // and non-null therefore replaces the group instead of reusing mismatched slots.
        if (headerContent == null) {
            composer.startReplaceGroup(346396529)
        } else {
            composer.startReplaceGroup(346396530)

            val headerStyle = StyleResolver.resolve(CompositionLocals.HEADER, composer)
            val headerComposable = ComposableLambdaFactory.create(
                71284337,
                HeaderSlotLambda(headerContent),
                composer,
            )

            ContentPresenter.provide(
                headerColor,
                headerStyle,
                headerComposable,
                composer,
                384,
            )
        }

        composer.endReplaceGroup()

        val footerContent = footer

        // Same pattern as the header, with its own pair of group keys and the footer colour.
        if (footerContent == null) {
            composer.startReplaceGroup(347174009)
        } else {
            composer.startReplaceGroup(347174010)

            val footerStyle = StyleResolver.resolve(CompositionLocals.FOOTER, composer)
            val footerComposable = ComposableLambdaFactory.create(
                705583346,
                FooterSlotLambda(footerContent),
                composer,
            )

            ContentPresenter.provide(
                footerColor,
                footerStyle,
                footerComposable,
                composer,
                384,
            )
        }

        composer.endReplaceGroup()

        // The box repeats the row's node sequence. It reuses the same constructor and setter keys,
        // but with a box measure policy and its own modifier.
        val boxModifier = ValueModifierElement(Alignment.CONTENT)
        val boxMeasurePolicy = ComposeSupport.boxMeasurePolicy(Alignment.BOX_DEFAULT, false)
        val boxComposition = composer.compositeKeyHash()
        val localCompositionComposers = composer.currentLocalMap()
        val boxComposed = ModifierUtils.materialize(
            composer = composer,
            modifier = boxModifier,
        )

        if (composer.applier() == null) {
            ComposeStateUtils.invalidApplier()
        }

        composer.startReusableNode()

        if (composer.isInserting()) {
            composer.createNode(applier)
        } else {
            composer.useNode()
        }

        ComposeSetter.update(
            composer = composer,
            value = boxMeasurePolicy,
            block = applyPolicy,
        )
        ComposeSetter.update(
            composer = composer,
            value = localCompositionComposers,
            block = applyDensity,
        )

        if (composer.isInserting() || composer.rememberedValue() != boxComposition) {
            SupportUtils.applyKeyHash(
                boxComposition,
                composer,
                boxComposition,
                applyLayoutDirection,
            )
        }

        ComposeSetter.update(
            composer = composer,
            value = boxComposed,
            block = applyModifier,
        )

        // The body gets the body style and dividerColor, unlike the header and footer, which get
        // their own colours.
        val bodyStyle = StyleResolver.resolve(CompositionLocals.BODY, composer)

        ContentPresenter.provide(
            dividerColor,
            bodyStyle,
            body,
            composer,
            0,
        )
        // The first endNode closes the box and the second closes the row. Dropping either would
        // leave the node tree unbalanced.
        composer.endNode()
        composer.endNode()
    }
}
