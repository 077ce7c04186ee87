/*
 * Stores the arguments of one ContentComposables.labeledContent call so it can run later as a
 * two-argument lambda taking a Composer, replaying them with the composer it is given.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class ContentLambda(
  val modifier: ButtonScope,
  val enabled: Boolean,
  val colors: ComposeModifier,
  val shape: SemanticsNode,
  val interactionSource: SelectionState,
  val label: String,
  val textStyle: ComposableLambda2,
  val changedFlags: Int,
  val defaultFlags: Int,
):
  Lambda<Unit>(2)
,
  Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // The changed argument is ignored, and the stored changedFlags are passed with bit 0 set.
    ContentComposables.labeledContent(
      modifier,
      enabled,
      colors,
      shape,
      interactionSource,
      label,
      textStyle,
      composer,
      RecomposeHelpers.updateChangedFlags(changedFlags or 1),
      defaultFlags,
    )
  }
}
