package com.zenritec.app.lemuroid.app.tv.game

import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity

/** The TV game screen (its screen is part 2, issue 10). */
class TVGameActivity : BaseGameActivity()
