/*
 * Builds one drawer entry as a button in a composer-driven UI. It records which arguments changed
 * and lets the composer decide whether to run the body; otherwise it skips to the group end. The
 * body assembles per-state borders, theme colors, a remembered click handler and the item content,
 * then passes them to DrawerButtons.button, all inside a restart group that gets a SetUpdate on
 * exit.
 */
package com.zenritec.app.ui

import com.vibox.play.R

object DrawerComponents {
    /** Drawer entry drawn as a button; its idle border color depends on [highlighted]. */
    @JvmStatic
    fun DrawerItem(
        drawerValue: DrawerValue,
        color: ImageVector,
        text: String,
        highlighted: Boolean,
        selected: () -> Unit,
        pane: Pane,
        changed: Int,
    ) {
        val composer = pane.startRestartGroup(494003928)
        var dirty: Int
        // Each argument owns a two-bit slot in changed, selected by the masks 6, 48, 384, 3072 and
        // 24576. An empty slot is filled from the composer's own comparison: the lower value of
        // each pair (2, 16, 128, 1024, 8192) means unchanged and the higher means changed. A slot
        // the caller already filled is kept.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(drawerValue.ordinal)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 48) == 0) dirty = dirty or if (composer.changed(color)) 32 else 16
        if ((changed and 384) == 0) dirty = dirty or if (composer.changed(text)) 256 else 128
        if ((changed and 3072) == 0) dirty = dirty or if (composer.changed(highlighted)) 2048 else 1024
        if ((changed and 24576) == 0) dirty = dirty or if (composer.changedInstance(selected)) 16384 else 8192
        // The second argument is false only when the masked dirty equals 9362, which is 2 + 16 +
        // 128 + 1024 + 8192, the sum of every unchanged value. If text changed, 256 replaces 128
        // and the masked value becomes 9234, so the body runs.
        if (composer.shouldExecute(dirty and 1, (dirty and 9363) != 9362)) {
            val argb: Long
            if (highlighted) {
                composer.startReplaceGroup(-2003582102)
                argb = Colors.withAlpha(
                    0.4f,
                    (composer.consume(ThemeLocals.colorScheme) as ThemeColors).accent()
                )
                composer.endReplaceGroup()
            } else {
                argb = DrawerResources.colorResource(composer, -2003581316, R.color.viplay_border, composer)
            }
            val idleBorder = DrawerBorder(BorderFactory.border(2f, argb))
            val colorScheme = ThemeLocals.colorScheme
            val focusedStroke = BorderFactory.border(1.65f, (composer.consume(colorScheme) as ThemeColors).accent())
            val shape = DrawerDefaults.shape
            val focusedBorder = DrawerBorder(focusedStroke, shape = shape)
            val pressedStroke = BorderFactory.border(1.5f, (composer.consume(colorScheme) as ThemeColors).accent())
            val pressedBorder = DrawerBorder(pressedStroke, shape = shape)
            val disabledStroke = BorderFactory.border(
                1.5f,
                Colors.withAlpha(0.2f, (composer.consume(colorScheme) as ThemeColors).accent())
            )
            val disabledBorder = DrawerBorder(disabledStroke, shape = shape)
            // The disabled border fills both of the last two positions, and only the idle border
            // is built without the drawer shape.
            val drawerBorders = Section1(idleBorder, focusedBorder, pressedBorder, disabledBorder, disabledBorder)
            val m = ModifierExtensions.decorate(ModifierUtils.padding(DefaultStyles.base, 10f, 10f))
            val selectedChanged = (dirty and 57344) == 16384
            var remembered = composer.rememberedValue()
            // The handler is rebuilt when the selected slot equals 16384 or nothing has been
            // remembered yet; otherwise the stored handler is reused.
            if (selectedChanged || remembered === ComposerCache.empty) {
                remembered = ClickHandler(8, selected)
                composer.updateRememberedValue(remembered)
            }
            val handler = remembered as () -> Unit
            val content = ComposableLambdas.remember(743796774, ItemContent(color, drawerValue, text, 11), composer)
            composer.startGroup(-1818074365)
            val scale = ButtonScale()
            val glow = Glow.none
            val glows = ButtonGlow(glow, glow, glow)
            val shapes = ButtonShapes(shape, shape, shape, shape, shape)
            val clearColor = Colors.clearColor
            val focusedContainerColor =
                Colors.withAlpha(0.8f, (composer.consume(colorScheme) as ThemeColors).content())
            val contentColor = (composer.consume(colorScheme) as ThemeColors).content()
            val focusedContentColor = (composer.consume(colorScheme) as ThemeColors).focused()
            val disabledContentColor =
                Colors.withAlpha(0.4f, (composer.consume(colorScheme) as ThemeColors).content())
            DrawerButtons.button(
                handler,
                m,
                scale,
                glows,
                shapes,
                ButtonColors(
                    clearColor,
                    focusedContainerColor,
                    contentColor,
                    focusedContentColor,
                    contentColor,
                    focusedContentColor,
                    clearColor,
                    disabledContentColor
                ),
                ButtonElevation.DEFAULT,
                drawerBorders,
                DrawerDefaults.contentPadding,
                content,
                composer,
                0
            )
            composer.endGroup()
        } else {
            composer.skipToGroupEnd()
        }
        val scopeRegistration = composer.endRestartGroup() ?: return
        // When endRestartGroup returns null, nothing is registered. Otherwise the scope receives a
        // SetUpdate built from the same arguments and the caller's original changed value, not
        // dirty.
        scopeRegistration.updateScope(SetUpdate(drawerValue, color, text, highlighted, selected, changed))
    }
}
