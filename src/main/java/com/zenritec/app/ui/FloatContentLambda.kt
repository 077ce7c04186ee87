package com.zenritec.app.ui

/**
 * Restart lambda that calls [receiver]'s content again with [value] on recomposition.
 */
class FloatContentLambda(
    val receiver: FloatContentHost,
    val value: Float,
    changed: Int
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Flags always come from changedFlags(7), whatever changed value is passed in.
        val flags = changedFlags(7)
        receiver.content(value, composer, flags)
    }
}
