package com.zenritec.app.lemuroid.app.tv.input

import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity

/** The TV key binding screen: the phone's, run with the remote or the pad. */
class TVGamePadBindingActivity : GamePadBindingActivity()
