/*
 * Declares one method that combines three AnimationSpec2 values into a ComposeModifier.
 */
package com.zenritec.app.ui

@ExperimentalSharedTransitionApi
@DslScopeMarker
interface SchemeFactory {
  fun triad(
    state: AnimationSpec2,
    dp: AnimationSpec2,
    pct: AnimationSpec2,
  ) : ComposeModifier

}
