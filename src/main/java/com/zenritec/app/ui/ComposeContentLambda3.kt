/*
 * Holds the arguments for one ComposeComponents.clickableSurface call and replays them when
 * invoked with a composer. The composer is the only argument it passes on. The trailing Int given
 * to invoke is ignored.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

/**
 * Calls [ComposeComponents.clickableSurface] with the captured arguments and updated change flags.
 */
class ComposeContentLambda3(
    val header: () -> Unit,
    val prefix: UiModifier,
    val format: () -> Unit,
    val usesRounding: Boolean,
    val cornerRadius: Float,
    val origin: ShapeSpec,
    val colors: ColorSpec,
    val precision: ElevationSpec,
    val elements: BorderSpec,
    val length: PaddingSpec,
    val content: (Any?, UiComposer?, Int) -> Unit,
    val changed: Int,
    val defaults: Int,
    val defaultMask: Int
) : Lambda<Unit>(2), (UiComposer?, Int) -> Unit {
    override fun invoke(composer: UiComposer?, value: Int) {
        // The lowest bit is forced on in the changed flags before they are updated, while the
        // defaults flags are updated as given. For example, a changed value of 4 becomes 5.
        val flags = changed or 1
        val changedUpdated = ComposeComponents.updateChangedFlags(flags)
        val defaultsUpdated = ComposeComponents.updateChangedFlags(defaults)
        ComposeComponents.clickableSurface(
            header, prefix, format,
            usesRounding, cornerRadius,
            origin, colors,
            precision, elements, length, content, composer, changedUpdated, defaultsUpdated, defaultMask
        )
    }
}
