package com.zenritec.app.lemuroid.app.shared.systems

import com.zenritec.app.lemuroid.lib.library.GameSystem

/** A system shown in the systems list, with how many games of the library it holds. */
data class MetaSystemInfo(val system: GameSystem, val count: Int) {
    val id: String get() = system.id.dbname

    fun getTitle(): String = system.shortTitle

    fun getSubtitle(): String = system.libretroFullName
}
