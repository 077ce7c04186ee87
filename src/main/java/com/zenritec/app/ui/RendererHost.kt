/*
 * Modifier element that can supply a Renderer, or null.
 */
package com.zenritec.app.ui

interface RendererHost : Modifier.Element {
    fun provideRenderer(): Renderer?
}
