/*
 * Runs the body for one target state of animated content. It registers a disposable effect keyed
 * on the transition, target state and animation. It then records the scope's transition in the
 * animation's size map under that target state. Finally it calls the supplied content with a
 * remembered wrapper around the scope. The composer's remembered slots are read in a fixed order,
 * the effect first and then the wrapper, so these calls must keep that order across
 * recompositions.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class AnimatedContentLambda(
    val transition: ContentTransition,
    val targetState: Any?,
    val animation: ContentTransitionScope,
    val content: Function4<Any?, Any?, Any?, Any?, Any?>
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val scope = p1 as VisibilityScope
        val composer = p2 as UiComposer
        var changedFlags = (p3 as Number).toInt()
        // When neither bit of 6 is set, the scope's change status is not yet known. It is then
        // asked of the composer, by equality when bit 8 is clear and by instance when it is set,
        // and recorded as 4 (changed) or 2 (unchanged). For example, flags 0 with an unchanged
        // scope become 2.
        if ((changedFlags and 6) == 0) {
            val changed = if ((changedFlags and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
            changedFlags = changedFlags or (if (changed) 4 else 2)
        }
        // The second argument is false only when the bits under 0x13 equal 18. Flags 18 give 18
        // and so false, while flags 2 give 2 and so true. When shouldExecute returns false, the
        // group is skipped whole.
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
            ComposeTrace.marker
            val transition = this.transition
            val changedTransition = composer.changed(transition)
            val targetState = this.targetState
            val changedTarget = changedTransition or composer.changedInstance(targetState)
            val animation = this.animation
            val changedAll = changedTarget or composer.changedInstance(animation)
            var effect = composer.rememberedValue()
            val empty = RememberSlot.empty
            // The effect callback is rebuilt when the transition, target or animation changed, or
            // when nothing was remembered yet.
            if (changedAll || effect === empty) {
                effect = DisposeCallback(transition, targetState, animation, 1)
                composer.updateRememberedValue(effect)
            }
            Effects.disposableEffect(scope, effect as Function1<Any?, Any?>, composer)
            val sizeMap = animation.sizeMap
            // The cast requires the scope to be a VisibilityScopeImpl; any other VisibilityScope
            // throws ClassCastException here.
            sizeMap.put(targetState, (scope as VisibilityScopeImpl).transition)
            var wrapper = composer.rememberedValue()
            // Unlike the effect, the wrapper is created only once for its slot and is not rebuilt
            // when the inputs change.
            if (wrapper === empty) {
                wrapper = ScopeWrapper(scope)
                composer.updateRememberedValue(wrapper)
            }
            content.invoke(wrapper as ScopeWrapper, targetState, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
