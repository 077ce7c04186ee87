/*
 * Picks an animation spec for a visibility change. PreEnter to Visible uses themeProvider
 * settings, and Visible to PostExit uses defaultThemeProvider settings. Missing settings or any
 * other change give DefaultSpecs.fallback.
 */
package com.zenritec.app.ui

class TransitionTargetLambda(val owner: ShimmerNode) : Function1<ListState.StateChange, Any> {

    override fun invoke(change: ListState.StateChange): Any {
        val preEnter = VisibilityPhase.PreEnter
        val visible = VisibilityPhase.Visible
        if (change.isTransition(preEnter, visible)) {
            return owner.themeProvider.get().settings?.animationSpec ?: DefaultSpecs.fallback
        }
        if (change.isTransition(visible, VisibilityPhase.PostExit)) {
            return owner.defaultThemeProvider.get().settings?.animationSpec ?: DefaultSpecs.fallback
        }
        return DefaultSpecs.fallback
    }
}
