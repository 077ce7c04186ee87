/*
 * Stores the arguments of one of two composable calls so that Compose can invoke them again as a
 * restart block, and mode records which call it is. The private constructor keeps the arguments in
 * untyped slots. The two public constructors fix the mode and the order of those slots. invoke
 * casts each slot back to its type and forwards the stored flags; it does not use the changed
 * value it receives.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * The casts in invoke are valid only because each secondary constructor puts the same types into
 * the same slots for its mode.
 */
class ComposableBlockLambda private constructor(
    private val mode: Int, // 0 restarts drawWithIndication, 1 restarts ContainerWithState
    private val modifier: Modifier,
    private val indication: Any,
    private val interactionSource: Any,
    private val views: Any,
    private val imageView: Any,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Mode 0 slots: indication holds the IndicationSpec, interactionSource holds the label String,
     * views holds the ViewProvider, and imageView holds the VisibilityProvider.
     */
    constructor(
        modifier: Modifier,
        indicationSpec: IndicationSpec,
        label: String,
        viewProvider: ViewProvider,
        visibilityProvider: VisibilityProvider,
        changedFlags: Int
    ) : this(0, modifier, indicationSpec, label, viewProvider, visibilityProvider, changedFlags)

    /**
     * Mode 1 slots: indication holds the state, interactionSource holds the style, views holds
     * onChange, and imageView holds the content lambda.
     */
    constructor(
        state: ContainerState,
        modifier: Modifier,
        style: ContainerStyle,
        onChange: Function1<*, *>,
        content: ComposableLambda,
        changedFlags: Int
    ) : this(1, modifier, state, style, onChange, content, changedFlags)

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // The lowest bit is set before the value goes through updateChangedFlags; for
                // example, stored flags of 6 are passed on as 7.
                ComposeErrors.drawWithIndication(
                    modifier = modifier,
                    updatedIndication = indication as IndicationSpec,
                    adEntity = interactionSource as String,
                    viewProvider = views as ViewProvider,
                    visibilityProvider = imageView as VisibilityProvider,
                    composer = composer,
                    changed = ComposeFlags.updateChangedFlags(changedFlags or 1)
                )
            }
            else -> {
                // This branch handles mode 1, which is the only other value the constructors
                // produce.
                ComposeHelpers.ContainerWithState(
                    indication as ContainerState,
                    modifier,
                    interactionSource as ContainerStyle,
                    views as Function1<*, *>,
                    imageView as ComposableLambda,
                    composer,
                    ComposeFlags.updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
