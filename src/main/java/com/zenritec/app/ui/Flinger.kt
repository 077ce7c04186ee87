/*
 * Declares one fling operation that takes a start state, a velocity and a decay, and returns an
 * untyped result.
 */
package com.zenritec.app.ui

@DslScopeMarker
interface Flinger {

  fun fling(
    initial: FlingState,
    velocity: Float,
    decay: DecayAnimation,
  ): Any?

}
