package com.zenritec.app.lemuroid.app.mobile.feature.game

import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity

/** The phone game screen (its screen is part 2, issue 10). */
class GameActivity : BaseGameActivity()
