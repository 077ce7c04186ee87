package com.zenritec.app.lemuroid.app.mobile.feature.input

import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import javax.inject.Inject

/** Injected through the application graph; its screen is part 2 of the front end (issue 10). */
class GamePadShortcutBindingActivity : RetrogradeActivity() {
    @Inject
    lateinit var inputDeviceManager: InputDeviceManager
}
