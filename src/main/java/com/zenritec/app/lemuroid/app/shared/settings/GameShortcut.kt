package com.zenritec.app.lemuroid.app.shared.settings

import android.view.KeyEvent

/** What a game pad key combination does in game. */
enum class GameShortcutType(val defaultKeys: Set<Int>) {
    MENU(setOf(KeyEvent.KEYCODE_BUTTON_THUMBL, KeyEvent.KEYCODE_BUTTON_THUMBR)),
    QUICK_SAVE(setOf(KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_L1)),
    QUICK_LOAD(setOf(KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_R1)),
}

/** A key combination held together on one game pad, and what it does. */
data class GameShortcut(val type: GameShortcutType, val keys: Set<Int>) {
    /** Whether the keys held now are this combination. */
    fun matches(pressed: Set<Int>): Boolean = keys.isNotEmpty() && pressed == keys
}
