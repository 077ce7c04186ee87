/*
 * Picks a TextStyles for a transition segment. A segment from PreEnter to Visible uses the enter
 * transition's data, and one from Visible to PostExit uses the exit transition's data. Any other
 * segment, or data with no change or no style, gets the default style.
 */
package com.zenritec.app.ui

class TransitionContentResolver(
    private val transitionState: TransitionStateHolder
) : (StateTransition.Segment) -> TextStyles {
    override fun invoke(state: StateTransition.Segment): TextStyles {
        val transitionProperties = when {
            state.matches(VisibilityPhase.PreEnter, VisibilityPhase.Visible) -> transitionState.enterTransition.getData()
            state.matches(VisibilityPhase.Visible, VisibilityPhase.PostExit) -> transitionState.exitTransition.getData()
            else -> return TransitionDefaults.defaultStyle
        }
        return transitionProperties.change?.style ?: TransitionDefaults.defaultStyle
    }
}
