/*
 * Transition contract exposing easing, duration in nanoseconds and alpha, plus ways to compose
 * transitions.
 */
package com.zenritec.app.ui

interface Transition2 {
    fun getEasing(): ColumnScope

    fun getDurationNanos(): Long

    fun getAlpha(): Float

    fun combinedWith(transition: Transition2): Transition2
    fun withProvider(context: () -> Transition2): Transition2

}
