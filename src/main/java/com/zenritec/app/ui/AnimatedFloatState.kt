/*
 * Adapts an AnimationHolder to FloatAnimationState, treating 0 and 1 as the start and end targets
 * and reading the running flag and current value by casting the holder's state.
 */
package com.zenritec.app.ui

class AnimatedFloatState(val animatable: AnimationHolder) : FloatAnimationState {

    public companion object {
        @JvmField
        val saver = SaverPair(18, SaverLambdas(26), RestorerLambdas(28))
    }

    public override fun isRunning(): Boolean {
        return animatable.runningState.value as Boolean
    }

    public override suspend fun animateToEnd() {
        animatable.animateTo(1.0f)
    }

    public override suspend fun animateToStart() {
        animatable.animateTo(0.0f)
    }

    public override fun value(): Float {
        // Any Number value is accepted; e.g. a Double 0.5 becomes 0.5f.
        return (animatable.currentValue() as Number).toFloat()
    }

    public override suspend fun snapTo(f: Float) {
        animatable.snapTo(f)
    }
}
