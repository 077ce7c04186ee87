package com.zenritec.app.lemuroid.lib.storage

import android.content.Context
import java.io.File

/** Where the front end keeps cores, BIOS files, saves, states and its own ROMs. */
class DirectoriesManager(private val appContext: Context) {
    fun getCoresDirectory(): File = dir(File(appContext.filesDir, "cores"))

    /** The libretro "system" directory: BIOS and firmware files. */
    fun getSystemDirectory(): File = dir(File(appContext.filesDir, "system"))

    fun getStatesDirectory(): File = dir(File(appContext.filesDir, "states"))

    fun getStatesPreviewDirectory(): File = dir(File(appContext.filesDir, "state-previews"))

    fun getSavesDirectory(): File = dir(File(appContext.filesDir, "saves"))

    /** The app's own ROM folder (also where the games catalogue falls back to when no folder is chosen). */
    fun getInternalRomsDirectory(): File = dir(File(appContext.getExternalFilesDir(null) ?: appContext.filesDir, "roms"))

    private fun dir(file: File): File = file.apply { mkdirs() }
}
