package com.zenritec.app.lemuroid.app.tv.input

import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity

/** The TV shortcut binding screen: the phone's, run with the pad. */
class TVGamePadShortcutBindingActivity : GamePadShortcutBindingActivity()
