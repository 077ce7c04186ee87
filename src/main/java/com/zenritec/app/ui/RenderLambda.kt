/*
 * Captures StyledTextField's arguments so the composer can call it again later through the
 * (UiComposer, Int) function shape, forwarding the stored values.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.t0b

public class RenderLambda(
    public val isEnabled: Boolean,
    public val content: (UiComposer, Int) -> Unit,
    public val modifier: ComposeModifier?,
    public val enabledFlag: Boolean,
    public val onLeading: ((UiComposer, Int) -> Unit)?,
    public val onTrailing: ((UiComposer, Int) -> Unit)?,
    public val shape: t0b?,
    public val textStyle: TextStyleData?,
    public val width: Float,
    public val height: Float,
    public val onValueChange: (String) -> Unit,
    public val changed: Int
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, flags: Int) {
        // Bit 0 is forced on before updateChangedFlags, so a stored changed of 4 is passed in as
        // 5.
        val updatedFlags = ComposerSupport.updateChangedFlags(changed or 1)
        StyledTextField(
            isEnabled,
            content,
            modifier,
            enabledFlag,
            onLeading,
            onTrailing,
            shape,
            textStyle,
            width,
            height,
            onValueChange,
            composer,
            updatedFlags
        )
    }
}
