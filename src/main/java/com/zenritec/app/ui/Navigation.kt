/*
 * Declares a generic contract exposing a navigator, a state and a saver.
 */
package com.zenritec.app.ui

interface Navigation<Target> {
    val navigator: TypedMarker4

    val state: ChainedOperations

    val saver: ColorScheme
}
