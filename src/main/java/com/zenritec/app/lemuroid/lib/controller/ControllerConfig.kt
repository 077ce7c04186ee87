package com.zenritec.app.lemuroid.lib.controller

import java.io.Serializable

/** A controller layout a core's port can use (the touch layout and how the pads map to it). */
data class ControllerConfig(
    val name: String,
    val displayName: String,
    val allowTouchRotation: Boolean = false,
    val allowTouchOverlay: Boolean = true,
    val mergeDPADAndLeftStickEvents: Boolean = false,
    val libretroDescriptor: String? = null,
    val libretroId: Int? = null,
) : Serializable {
    fun getSafeName(): String = name.lowercase().replace(Regex("[^a-z0-9]+"), "_")

    companion object {
        val STANDARD = ControllerConfig("default", "Standard")
    }
}
