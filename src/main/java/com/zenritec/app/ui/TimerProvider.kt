/*
 * Experimental interface that produces a SealedBase from a size, a direction mode and a density.
 */
package com.zenritec.app.ui

@ExperimentalFeature
public interface TimerProvider {
    public fun provideTimer(size: Long, direction: DirectionMode, density: DisplayDensity): SealedBase
}
