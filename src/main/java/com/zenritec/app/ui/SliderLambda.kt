/*
 * Stores every argument of a slider call and replays them into StringResolver.show when invoked
 * with a composer. The changed value passed to invoke is ignored.
 */
package com.zenritec.app.ui

import kotlin.ranges.ClosedFloatingPointRange

class SliderLambda(
    val content: Function2<ComposerHandle, Int, Unit>,
    val value: Float,
    val onValueChange: Function1<Float, Unit>,
    val modifier: UiModifier,
    val onValueChangeFinished: Function2<ComposerHandle, Int, Unit>,
    val enabled: Boolean,
    val range: ClosedFloatingPointRange<Float>,
    val steps: Int,
    val colors: Nav,
    val thumb: SliderThumb,
    val minValue: Float,
    val maxValue: Float,
    val flags: Int,
) : Function2<ComposerHandle, Int, Unit> {

    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Change flags come from the stored flags with bit 0 set, passed through updateFlags.
        StringResolver.show(
            content, value, onValueChange, modifier, onValueChangeFinished,
            enabled, range, steps, colors, thumb, minValue, maxValue,
            composer,
            BitmaskUtil.updateFlags(flags or 1)
        )
    }
}
