package com.zenritec.app.lemuroid.app.tv.game

import android.app.Activity
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity

/** The TV game screen: the emulator view alone, played with gamepads. */
class TVGameActivity : BaseGameActivity() {
    override fun getGameMenuActivityClass(): Class<out Activity> = TVGameMenuActivity::class.java
}
