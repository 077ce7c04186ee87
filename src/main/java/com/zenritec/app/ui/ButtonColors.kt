package com.zenritec.app.ui

/**
 * Colors a button uses for its container, content and border.
 */
@InternalMarker
interface ButtonColors {
    /**
     * Enabled and disabled states each have their own getter. The caller picks one by state.
     */
    fun getContainerColor(): AnimationSpec2

    fun getContentColor(): AnimationSpec2

    fun getDisabledContainerColor(): AnimationSpec2

    fun getDisabledContentColor(): AnimationSpec2

    fun getBorderColor(): AnimationSpec2

    fun getDisabledBorderColor(): AnimationSpec2
}
