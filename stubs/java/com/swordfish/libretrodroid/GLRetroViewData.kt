package com.swordfish.libretrodroid

import android.content.Context

/** Stand-in for LibretroDroid's GLRetroViewData (see GLRetroView): what a game is started with. */
class GLRetroViewData(context: Context) {
    var coreFilePath: String? = null
    var gameFilePath: String? = null
    var systemDirectory: String = context.filesDir.absolutePath
    var savesDirectory: String = context.filesDir.absolutePath
    var variables: Array<Variable> = arrayOf()
    var saveRAMState: ByteArray? = null
    var rumbleEventsEnabled: Boolean = true
}
