/*
 * Draws a clickable card for a video that reacts to focus. A focus flag is kept in the composer's
 * cache across recompositions, and a cached listener updates it on focus changes. While the card
 * is focused, the flag selects a 1.05 target for the videoScale animation and a 2-unit
 * focus-colored border; otherwise the target is 1.0 with no visible border. When nothing needs
 * recomposing the group is skipped, and the function registers itself to run again with the same
 * arguments.
 */
package com.zenritec.app.ui

object ScaledVideoCard {

    @JvmStatic
    fun VideoCard(
        video: VideoItem,
        onClick: () -> Unit,
        mod: LayoutModifier,
        parent: UiComposer,
        i: Int
    ) {
        val composer = parent.beginGroup(-1616880011)
        // Each parameter ORs in a bit for whether it changed. For example, a changed video and an
        // unchanged onClick give i or 4 or 16.
        val flags = i or (if (composer.isChanged(video)) 4 else 2) or (if (composer.isChanged(onClick)) 32 else 16)
        if (composer.shouldCompose(flags and 1, (flags and 0x93) != 146)) {
            val local = CompositionDefaults.local

            // Focus flag, created once and kept across recompositions.
            var cachedState = composer.cachedValue()
            val empty = ComposeSentinels.EMPTY
            // On the first composition the cache holds the EMPTY sentinel, so a false state is
            // created and stored. Later passes reuse it, which keeps focus across recompositions.
            if (cachedState === empty) {
                cachedState = StateFactory.createState(false)
                composer.cache(cachedState)
            }
            val isFocused = cachedState as MutableValueHolder<*>

            Animations.animateFloat(
                if (isFocused.value as Boolean) 1.05f else 1.0f,
                AnimationSpecs.timed(150, 6, null),
                "videoScale",
                null,
                composer,
                3120,
                20
            )

            val filled = Sizing.fillWidth(mod, 1.0f)
            var focusListener = composer.cachedValue()
            // The listener is cached the same way, so each recomposition passes the same instance
            // to onFocusChange.
            if (focusListener === empty) {
                focusListener = FocusStateLambda(isFocused, 12)
                composer.cache(focusListener)
            }
            val focusAware = FocusModifiers.onFocusChange(filled, focusListener as Function1<*, *>)

            // A border is drawn only while the card is focused.
            val borderWidth = if (isFocused.value as Boolean) 2f else 0f
            val borderColor = if (isFocused.value as Boolean) {
                UiColor.focusColor
            } else {
                UiColor.clearColor
            }
            // The border and the card shape share one radius, so their outlines line up.
            val cornerRadius = 12f
            val bordered = Borders.border(focusAware, borderWidth, borderColor, Shapes.rounded(cornerRadius))
            val borderStyle = BorderStyle.standard
            val cardShape = CardStyles.shape(Shapes.rounded(cornerRadius), composer)
            val containerColor = UiColor.clearColor

            Cards.card(
                onClick,
                bordered,
                null,
                false,
                0.0f,
                cardShape,
                CardStyles.colors(containerColor, 0L, containerColor, 0L, composer, 390, 250),
                borderStyle,
                null,
                null,
                ComposableLambdas.create(-1550436332, CapturingLambda(video, 13), composer),
                composer,
                (flags shr 3) and 0xe,
                48,
                1820
            )
        } else {
            composer.skipGroup()
        }
        // endGroup may return null; otherwise it gets a lambda that reruns this card with the same
        // video, onClick, modifier and i.
        composer.endGroup()?.onRecompose(RecomposeLambda(video, onClick, mod, i, 15))
    }
}
