package com.zenritec.app.lemuroid.lib.bios

import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.SystemCoreConfig
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import java.io.File
import java.io.InputStream

/**
 * The BIOS files the cores need. The indexer hands every file it lists to tryAddBiosAfter: a known BIOS
 * file name is copied into the system directory instead of becoming a game.
 */
class BiosManager(private val directoriesManager: DirectoriesManager) {

    data class Bios(val fileName: String, val systemID: String, val coreName: String)

    data class BiosInfo(val detected: List<Bios>, val notDetected: List<Bios>)

    private val knownBios: List<Bios> = GameSystem.all().flatMap { system ->
        system.systemCoreConfigs.flatMap { config ->
            config.requiredBIOSFiles.map { Bios(it, system.id.dbname, config.coreID.coreName) }
        }
    }.distinctBy { it.fileName }

    fun getBiosInfo(): BiosInfo {
        val (detected, notDetected) = knownBios.partition { biosFile(it.fileName).exists() }
        return BiosInfo(detected, notDetected)
    }

    /** The BIOS files the core needs that the system directory lacks. */
    fun getMissingBiosFiles(coreConfig: SystemCoreConfig): List<String> =
        coreConfig.requiredBIOSFiles.filterNot { biosFile(it).exists() }

    fun isBiosFile(fileName: String): Boolean = knownBios.any { it.fileName.equals(fileName, ignoreCase = true) }

    /** Copies a BIOS file found in a ROM folder; false when the name is no BIOS the cores use. */
    fun tryAddBiosAfter(fileName: String, inputStream: () -> InputStream?, timestampMs: Long): Boolean {
        val bios = knownBios.firstOrNull { it.fileName.equals(fileName, ignoreCase = true) } ?: return false
        val target = biosFile(bios.fileName)
        inputStream()?.use { input -> target.outputStream().use { input.copyTo(it) } } ?: return false
        target.setLastModified(timestampMs)
        return true
    }

    /** Removes the BIOS files not found again by the indexing started at timestampMs. */
    fun deleteBiosBefore(timestampMs: Long) {
        knownBios.map { biosFile(it.fileName) }
            .filter { it.exists() && it.lastModified() < timestampMs }
            .forEach { it.delete() }
    }

    private fun biosFile(fileName: String) = File(directoriesManager.getSystemDirectory(), fileName)
}
