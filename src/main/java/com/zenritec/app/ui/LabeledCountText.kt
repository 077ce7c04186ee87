/*
 * Renders a label followed by its count in parentheses as one text element. It uses symmetric
 * padding of 18 and 9, the label color and the theme's label style, or skips to the group end when
 * the composer reports nothing to run.
 */
package com.zenritec.app.ui

class LabeledCountText(val label: String, val count: Int) : Function3<IconButtonScope, UiComposer, Int, Unit> {

    override fun invoke(surfaceScope: IconButtonScope, composer: UiComposer, flags: Int) {
        // The second argument is false only when, of bits 0x01 and 0x10, just 0x10 is set: flags
        // 16 gives false, flags 17 gives true.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            // For label "Items" and count 3 this builds "Items (3)".
            val text = StringBuilder().append(label).append(" (").toString() + count + ')'
            val padding = PaddingModifiers.paddingSymmetric(EmptyModifier.instance, 18f, 9f)
            val style = (composer.consume(TypographyLocals.localTypography) as TypographySet).labelStyle
            TextComposables.text(
                    text,
                    padding,
                    ColorValue.labelColor,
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
                    style,
                    composer,
                    432,
                    0,
                    65528
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
