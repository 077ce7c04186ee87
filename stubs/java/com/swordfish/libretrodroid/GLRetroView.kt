package com.swordfish.libretrodroid

import android.content.Context
import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Stand-in for LibretroDroid's GLRetroView (the native libretro emulator view, served by no registry): a plain
 * view that runs no core. It keeps what a core would keep so the front end's own logic runs around it: its
 * "machine state" (the game it runs, from its data, and the input it was sent; serialized by the states, never
 * empty, and loading one restores its input), the save RAM and core variables it was given, and it reports one
 * rendered frame once attached.
 */
class GLRetroView(context: Context, private val data: GLRetroViewData) : View(context) {
    sealed class GLRetroEvents {
        object SurfaceCreated : GLRetroEvents()
        object FrameRendered : GLRetroEvents()
    }

    companion object {
        const val MOTION_SOURCE_DPAD = 0
        const val MOTION_SOURCE_ANALOG_LEFT = 1
        const val MOTION_SOURCE_ANALOG_RIGHT = 2
    }

    private val events = MutableStateFlow<GLRetroEvents?>(null)
    private val rumbleEvents = MutableSharedFlow<RumbleEvent>(extraBufferCapacity = 16)
    private var inputLog = StringBuilder()
    private var sram: ByteArray = data.saveRAMState ?: ByteArray(0)
    private var variables: Array<Variable> = data.variables

    var audioEnabled: Boolean = true
    var frameSpeed: Int = 1

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        events.value = GLRetroEvents.SurfaceCreated
        events.value = GLRetroEvents.FrameRendered
    }

    fun getGLRetroEvents(): Flow<GLRetroEvents> = events.filterNotNull()

    fun getRumbleEvents(): Flow<RumbleEvent> = rumbleEvents.asSharedFlow()

    fun sendKeyEvent(action: Int, keyCode: Int, port: Int = 0) {
        inputLog.append("key:$port:$action:$keyCode;")
    }

    fun sendMotionEvent(source: Int, xAxis: Float, yAxis: Float, port: Int = 0) {
        inputLog.append("motion:$port:$source:$xAxis:$yAxis;")
    }

    fun serializeState(): ByteArray = "game:${data.gameFilePath}\n$inputLog".toByteArray()

    fun unserializeState(data: ByteArray): Boolean {
        inputLog = StringBuilder(String(data).substringAfter('\n'))
        return true
    }

    fun serializeSRAM(): ByteArray = sram

    fun unserializeSRAM(data: ByteArray): Boolean {
        sram = data
        return true
    }

    fun reset() {
        inputLog = StringBuilder()
    }

    fun getVariables(): Array<Variable> = variables

    fun updateVariables(vararg updated: Variable) {
        val byKey = variables.associateBy { it.key }.toMutableMap()
        updated.forEach { byKey[it.key] = it }
        variables = byKey.values.toTypedArray()
    }
}
