package com.zenritec.app.lemuroid.app.tv.gamemenu

import com.zenritec.app.lemuroid.lib.saves.StatesManager
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import javax.inject.Inject

/** Injected through the application graph; its screen is part 2 of the front end (issue 10). */
class TVGameMenuActivity : RetrogradeActivity() {
    @Inject
    lateinit var statesManager: StatesManager

    @Inject
    lateinit var statesPreviewManager: StatesPreviewManager

    @Inject
    lateinit var inputDeviceManager: InputDeviceManager
}
