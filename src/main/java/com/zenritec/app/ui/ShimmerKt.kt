/*
 * Supplies two size constants and a shimmerEffect modifier. An infinite transition animates a
 * float from 0 to 500 with a linear tween of duration 1000 repeated without end, and a draw lambda
 * built from that value is attached with drawBehind.
 */
package com.zenritec.app.ui

// Dp values
@JvmField
val ThumbWidth: Float = 150f

@JvmField
val ThumbHeight: Float = 240f

fun UiModifier.shimmerEffect(composer: ComposerHandle): UiModifier {
    val infiniteTransition = TransitionAnimations.rememberInfiniteTransition("", composer, 0)
    val tweenSpec = DialogBuilderHelpers.tween(1000, 2, Easings.linear)
    val translateAnimValue = TransitionAnimations.animateFloat(
        infiniteTransition,
        0.0f,
        500.0f,
        DialogBuilderHelpers.infiniteRepeatable(tweenSpec, 0L, 4),
        "",
        composer,
        29112,
        0
    )
    // The draw lambda is remembered and rebuilt only when the animated value object reports
    // changed.
    val changed = composer.changed(translateAnimValue)
    var drawBlock = composer.rememberedValue()
    if (changed || drawBlock === RememberSentinel.EMPTY) {
        drawBlock = ShimmerDrawLambdas(5, translateAnimValue)
        composer.updateRememberedValue(drawBlock)
    }
    @Suppress("UNCHECKED_CAST")
    return DrawModifiers.drawBehind(this, drawBlock as (Any?) -> Unit)
}
