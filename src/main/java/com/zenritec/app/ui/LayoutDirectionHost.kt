/*
 * Measure scope contract that also exposes a LayoutDirection and an isRtl flag.
 */
package com.zenritec.app.ui

interface LayoutDirectionHost : MeasureScope {
    fun getLayoutDirection(): LayoutDirection
    fun isRtl(): Boolean
}
