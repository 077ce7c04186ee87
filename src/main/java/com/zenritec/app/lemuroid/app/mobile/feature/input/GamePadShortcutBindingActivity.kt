package com.zenritec.app.lemuroid.app.mobile.feature.input

import android.os.Bundle
import android.view.InputDevice
import android.view.KeyEvent
import android.widget.TextView
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcut
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import javax.inject.Inject

/**
 * Binds a shortcut (EXTRA_SHORTCUT_TYPE) of a game pad: the keys held together, stored when they are all released,
 * unless another shortcut of the pad uses the same keys.
 */
open class GamePadShortcutBindingActivity : RetrogradeActivity() {
    @Inject
    lateinit var inputDeviceManager: InputDeviceManager

    private val held = mutableSetOf<Int>()
    private val combination = mutableSetOf<Int>()
    private lateinit var type: GameShortcutType
    private lateinit var prompt: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra(EXTRA_SHORTCUT_TYPE)?.let { GameShortcutType.valueOf(it) } ?: return finish()
        prompt = TextView(this).apply {
            textSize = 20f
            setPadding(32, 32, 32, 32)
            text = getString(R.string.lemuroid_shortcut_binding_press, type.name)
        }
        setContentView(prompt)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val device = InputDevice.getDevice(event.deviceId)
        if (device == null || !InputDeviceManager.isGamePad(device)) return super.dispatchKeyEvent(event)
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                held += event.keyCode
                combination += event.keyCode
            }
            KeyEvent.ACTION_UP -> {
                held -= event.keyCode
                if (held.isEmpty() && combination.isNotEmpty()) {
                    if (inputDeviceManager.setShortcut(device.descriptor, GameShortcut(type, combination.toSet()))) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        prompt.text = getString(R.string.lemuroid_shortcut_binding_conflict)
                    }
                    combination.clear()
                }
            }
        }
        return true
    }

    companion object {
        const val EXTRA_SHORTCUT_TYPE = "EXTRA_SHORTCUT_TYPE"
    }
}
