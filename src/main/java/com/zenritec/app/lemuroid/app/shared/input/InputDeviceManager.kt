/*
 * Reads and writes per-pad settings in SharedPreferences, keyed by the device descriptor: whether
 * a pad is enabled, key remappings and shortcut combinations. A pad counts only when it is not
 * virtual and its sources contain every bit of SOURCE_GAMEPAD. The game screen uses
 * getEnabledInputs to number ports, getBinding to remap keys and getShortcuts to match held keys.
 * The preferences are fetched from the Lazy on each call.
 */
package com.zenritec.app.lemuroid.app.shared.input

import android.content.Context
import android.content.SharedPreferences
import android.view.InputDevice
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcut
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType
import dagger.Lazy

/** The game pads attached, which of them the user enabled, and their key bindings. */
class InputDeviceManager(private val context: Context, private val sharedPreferences: Lazy<SharedPreferences>) {
    companion object {
        /**
         * Keys use the descriptor, which Android keeps across reconnects, unlike the device id.
         */
        fun computeEnabledGamePadPreference(device: InputDevice) = "pref_key_gamepad_enabled_${device.descriptor}"

        fun computeKeyBindingPreference(device: InputDevice, keyCode: Int) = "pref_key_gamepad_binding_${device.descriptor}_$keyCode"

        fun computeShortcutPreference(deviceDescriptor: String, type: GameShortcutType) = "pref_key_gamepad_shortcut_${deviceDescriptor}_${type.name}"

        /**
         * The whole SOURCE_GAMEPAD mask must be present, not just some of its bits.
         */
        fun isGamePad(device: InputDevice): Boolean =
            !device.isVirtual && (device.sources and InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
    }

    fun getGamePads(): List<InputDevice> =
        InputDevice.getDeviceIds().toList().mapNotNull { InputDevice.getDevice(it) }.filter { isGamePad(it) }

    /**
     * A pad with no stored value is enabled by default, because the default is isGamePad itself.
     */
    fun isEnabled(device: InputDevice): Boolean = sharedPreferences.get().getBoolean(computeEnabledGamePadPreference(device), isGamePad(device))

    fun setEnabled(device: InputDevice, enabled: Boolean) =
        sharedPreferences.get().edit().putBoolean(computeEnabledGamePadPreference(device), enabled).apply()

    /**
     * The order of this list sets the port numbers, and it follows the order of
     * InputDevice.getDeviceIds.
     */
    fun getEnabledInputs(): List<InputDevice> = getGamePads().filter { isEnabled(it) }

    /** The key a pad's key is bound to (itself when not rebound). */
    fun getBinding(device: InputDevice, keyCode: Int): Int = sharedPreferences.get().getInt(computeKeyBindingPreference(device, keyCode), keyCode)

    fun setBinding(device: InputDevice, keyCode: Int, boundKeyCode: Int) =
        sharedPreferences.get().edit().putInt(computeKeyBindingPreference(device, keyCode), boundKeyCode).apply()

    /**
     * Removes every pad's bindings by key prefix and leaves enabled flags and shortcuts as they
     * are.
     */
    fun resetAllBindings() {
        val prefs = sharedPreferences.get()
        prefs.edit().apply {
            prefs.all.keys.filter { it.startsWith("pref_key_gamepad_binding_") }.forEach { remove(it) }
        }.apply()
    }

    /** The shortcuts of a pad: each type's stored combination, or its default. */
    fun getShortcuts(deviceDescriptor: String): List<GameShortcut> = GameShortcutType.entries.map { type ->
        val stored = sharedPreferences.get().getStringSet(computeShortcutPreference(deviceDescriptor, type), null)
        // Combinations are stored as a set of strings and parsed back to ints. When no value is
        // stored, the type's defaultKeys are used.
        GameShortcut(type, stored?.map { it.toInt() }?.toSet() ?: type.defaultKeys)
    }

    /** Stores a shortcut's combination, unless another shortcut of the pad already uses it (then false). */
    fun setShortcut(deviceDescriptor: String, shortcut: GameShortcut): Boolean {
        // An empty combination is rejected. A combination equal to another type's, including one
        // still at its default, is also rejected, while keeping the same type's own keys is
        // allowed.
        if (shortcut.keys.isEmpty()) return false
        if (getShortcuts(deviceDescriptor).any { it.type != shortcut.type && it.keys == shortcut.keys }) return false
        sharedPreferences.get().edit()
            .putStringSet(computeShortcutPreference(deviceDescriptor, shortcut.type), shortcut.keys.map { it.toString() }.toSet())
            .apply()
        return true
    }
}
