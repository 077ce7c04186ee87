/*
 * Implements a three-argument function whose kind, fixed at construction, picks the work done on
 * each call. That work is one of: skipping a group, emitting one of four tab icons or a text bound
 * to a readable state, drawing a dot on a canvas, or emitting a box whose content comes from
 * remembered state. invoke casts its untyped arguments to what the chosen branch expects, so
 * mismatched arguments fail with ClassCastException. The icon and text branches share one
 * change-flag computation and one skip test before they emit.
 */
package com.zenritec.app.ui

class ComposableContent(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    constructor(ignored: Long, kind: Int) : this(kind)

    override fun invoke(a: Any?, b: Any?, c: Any?) {
        when (kind) {
            0 -> {
                val composer = b as Composer
                val flags = (c as Number).toInt()
                // Kind 0 emits nothing itself; it only skips to the group end when the composer
                // reports no work for these flags.
                if (!composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
            }

            1 -> firstTabItem(a as ReadableState, b as Composer, (c as Number).toInt())
            2 -> textItem(a as ReadableState, b as Composer, (c as Number).toInt())
            3 -> secondTabItem(a as ReadableState, b as Composer, (c as Number).toInt())
            4 -> thirdTabItem(a as ReadableState, b as Composer, (c as Number).toInt())
            5 -> fourthTabItem(a as ReadableState, b as Composer, (c as Number).toInt())
            6 -> drawDot(a as CanvasScope, b as PackedOffset, c as PackedColor)
            // Kind 7 and every other unlisted kind both run slotBox and differ only in the group
            // keys passed.
            7 -> slotBox(b as Composer, 1575618259, -1538103400, -326710903)
            else -> slotBox(b as Composer, -1218863531, -2101783313, -344894126)
        }
    }

    companion object {
        /**
         * Shared instances exist for kinds 0 through 6 only; no constant here covers kind 7 or
         * above.
         */
        @JvmField
        val CONTENT_0: ComposableContent = ComposableContent(0)

        @JvmField
        val CONTENT_1: ComposableContent = ComposableContent(1)

        @JvmField
        val CONTENT_2: ComposableContent = ComposableContent(2)

        @JvmField
        val CONTENT_3: ComposableContent = ComposableContent(3)

        @JvmField
        val CONTENT_4: ComposableContent = ComposableContent(4)

        @JvmField
        val CONTENT_5: ComposableContent = ComposableContent(5)

        @JvmField
        val CONTENT_6: ComposableContent = ComposableContent(6)

        /** Adds the "changed" bits for [state] when the caller did not supply them. */
        private fun withStateFlags(state: ReadableState, composer: Composer, changed: Int): Int {
            // Bits 2 and 4 describe the state. If neither is set, the composer is asked, giving 4
            // when the state changed and 2 otherwise. Example: changed 16 with an unchanged state
            // yields 18, while 20 is returned as is.
            var flags = changed
            if ((flags and 6) == 0) {
                flags = flags or if (composer.changed(state)) 4 else 2
            }
            return flags
        }

        private fun firstTabItem(state: ReadableState, composer: Composer, changed: Int) {
            val flags = withStateFlags(state, composer, changed)
            // Skipping needs bits 16 and 2 set, bit 1 clear and a skipping composer. Flags 18
            // qualify, while flags 20 (state changed) always emit. The shift by 3 with mask 0x70
            // moves the state bits up, so 4 becomes 32 and 18 becomes 16.
            if ((flags and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                IconHelpers.stateIcon(
                    null, state, 0.0f, 0.0f, VectorPainters.remember(FirstTabIcon.get(), composer),
                    0L, 0L, 0L, 0L, composer, (flags shl 3) and 0x70 or 0x8000, 1005
                )
            }
        }

        private fun textItem(state: ReadableState, composer: Composer, changed: Int) {
            val flags = withStateFlags(state, composer, changed)
            if ((flags and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                ComposeHelpers.stateText(null, state, 0L, 0L, composer, (flags shl 3) and 0x70)
            }
        }

        /**
         * This method and the next two repeat firstTabItem exactly, differing only in which icon
         * is remembered as a painter.
         */
        private fun secondTabItem(state: ReadableState, composer: Composer, changed: Int) {
            val flags = withStateFlags(state, composer, changed)
            if ((flags and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                IconHelpers.stateIcon(
                    null, state, 0.0f, 0.0f, VectorPainters.remember(SecondTabIcon.get(), composer),
                    0L, 0L, 0L, 0L, composer, (flags shl 3) and 0x70 or 0x8000, 1005
                )
            }
        }

        private fun thirdTabItem(state: ReadableState, composer: Composer, changed: Int) {
            val flags = withStateFlags(state, composer, changed)
            if ((flags and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                IconHelpers.stateIcon(
                    null, state, 0.0f, 0.0f, VectorPainters.remember(ThirdTabIcon.get(), composer),
                    0L, 0L, 0L, 0L, composer, (flags shl 3) and 0x70 or 0x8000, 1005
                )
            }
        }

        private fun fourthTabItem(state: ReadableState, composer: Composer, changed: Int) {
            val flags = withStateFlags(state, composer, changed)
            if ((flags and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                IconHelpers.stateIcon(
                    null, state, 0.0f, 0.0f, VectorPainters.remember(FourthTabIcon.get(), composer),
                    0L, 0L, 0L, 0L, composer, (flags shl 3) and 0x70 or 0x8000, 1005
                )
            }
        }

        private fun drawDot(scope: CanvasScope, center: PackedOffset, color: PackedColor) {
            val offset = center.value
            val colorValue = color.value
            // The radius is half the dot size in pixels, so a dot size of 8px gives a 4px-radius
            // circle centred on the unpacked offset.
            DrawOps.circle(scope, colorValue, scope.toPx(IndicatorSizes.dotSize) / 2.0f, offset, null, 120)
        }

        /** Emits a box node whose content is read from a remembered, initially empty state. */
        private fun slotBox(composer: Composer, groupKey: Int, emptyKey: Int, contentKey: Int) {
            composer.startReplaceGroup(groupKey)
            composer.endReplaceGroup()
            var cached = composer.rememberedValue()
            // The Empty sentinel marks the first pass; a null-valued state is created once and
            // stored, and later passes read back that same state.
            if (cached === ComposerCompanion.Empty) {
                cached = StateFactory.mutableStateOf(null)
                composer.updateRememberedValue(cached)
            }
            val state = cached as MutableState
            val policy = BoxPolicies.measurePolicy(AlignmentDefaults.boxAlignment, false)
            val keyHash = composer.getCompoundKeyHash()
            val locals = composer.getCurrentLocals()
            val materialized = ModifierUtils.materialize(composer, ModifierCompanion.instance)
            val factory = NodeSetters.nodeFactory
            // Without an applier, the error is reported and a NullPointerException is thrown
            // before any node is started.
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A node is created from the factory when inserting and reused otherwise; the setters
            // below then apply policy, locals, key hash and modifier to it.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, policy, NodeSetters.setMeasurePolicy)
            Updater.set(composer, locals, NodeSetters.setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only on insertion or when the slot value differs from it, so
            // unchanged recompositions skip that write.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                ComposeSupport.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater.set(composer, materialized, NodeSetters.setModifier)
            @Suppress("UNCHECKED_CAST")
            val content = state.value as Function2<Any?, Any?, Any?>?
            if (content == null) {
                composer.startReplaceGroup(emptyKey)
            } else {
                composer.startReplaceGroup(contentKey)
                content.invoke(composer, 0)
            }
            composer.endReplaceGroup()
            composer.endNode()
        }
    }
}
