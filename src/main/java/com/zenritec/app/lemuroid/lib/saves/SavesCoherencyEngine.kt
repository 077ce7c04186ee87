package com.zenritec.app.lemuroid.lib.saves

import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.library.db.entity.Game

/**
 * Decides whether the auto state may be loaded: when the battery save is clearly newer (written by
 * another device through save sync, or by another core), loading the older state would undo it.
 */
class SavesCoherencyEngine(private val savesManager: SavesManager, private val statesManager: StatesManager) {
    companion object {
        const val TOLERANCE_MS = 30_000L
    }

    fun shouldDiscardAutoSaveState(game: Game, coreID: CoreID): Boolean {
        val save = savesManager.getSaveRAMInfo(game)
        val state = statesManager.getAutoSaveInfo(game, coreID)
        return save.exists && state.exists && save.date > state.date + TOLERANCE_MS
    }
}
