/*
 * Stores a JPEG screenshot for each game, core and slot under state-previews/<coreName>/. Files
 * are named like the matching slot state file, so slot index 0 of Game.zip is Game.zip.slot1.jpg.
 */
package com.zenritec.app.lemuroid.lib.saves

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import java.io.File

/** The screenshots shown beside the state slots, per game, core and slot. */
class StatesPreviewManager(private val directoriesManager: DirectoriesManager) {

    fun getPreviewFile(game: Game, coreID: CoreID, index: Int): File {
        val folder = File(directoriesManager.getStatesPreviewDirectory(), coreID.coreName).apply { mkdirs() }
        return File(folder, "${game.fileName}.slot${index + 1}.jpg")
    }

    fun setPreviewForSlot(game: Game, bitmap: Bitmap, coreID: CoreID, index: Int) {
        // Quality is 90 out of 100. The use block closes the stream even when compress throws.
        getPreviewFile(game, coreID, index).outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * A missing file gives null without calling the decoder.
     */
    fun getPreviewForSlot(game: Game, coreID: CoreID, index: Int): Bitmap? =
        getPreviewFile(game, coreID, index).takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.absolutePath) }
}
