package com.zenritec.app.ui

// Composable wrapper around `content`. Kind 0 hands the text style of the current typography
// local and `content` to a style provider; other kinds call `content` directly. Both skip when
// the composer reports no changes.
class ComposeContentLambda4(val kind: Int, val content: (UiComposer, Int) -> Unit) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as UiComposer
        val changed = (p2 as Number).toInt()
        if (kind == 0) {
            // Skips only when the low two bits of changed equal 2 and the composer allows
            // skipping.
            if ((changed and 3) == 2 && composer.isSkipping()) {
                composer.skipGroup()
            } else {
                // The style is read from the current typography local on every call that does not
                // skip.
                TextStyleProvider.provide((composer.current(TypographyLocal.local) as TypographySet).textStyle, content, composer, 0)
            }
        } else {
            // This branch masks changed with 0xb rather than 3, so more bits must match for a
            // skip.
            if ((changed and 0xb) == 2 && composer.isSkipping()) {
                composer.skipGroup()
            } else {
                content(composer, 0)
            }
        }
    }
}
