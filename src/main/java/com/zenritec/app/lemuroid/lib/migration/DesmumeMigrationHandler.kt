package com.zenritec.app.lemuroid.lib.migration

import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import java.io.File

/**
 * DS games used to run on DeSmuME; melonDS is the default now. A user who already has DeSmuME states
 * keeps DeSmuME as the DS default, so those states still load.
 */
class DesmumeMigrationHandler(private val directoriesManager: DirectoriesManager) {
    fun hasDesmumeStates(): Boolean =
        File(directoriesManager.getStatesDirectory(), CoreID.DESMUME.coreName).listFiles()?.isNotEmpty() == true

    /** The DS core to use when the user chose none. */
    fun defaultDSCore(): CoreID = if (hasDesmumeStates()) CoreID.DESMUME else CoreID.MELONDS
}
