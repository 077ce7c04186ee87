package com.zenritec.app.lemuroid.lib.library

import com.zenritec.app.lemuroid.lib.storage.BaseStorageFile

/** A game's main file and the files that go with it (a cue sheet's tracks, an m3u's discs). */
data class GroupedStorageFiles(val primaryFile: BaseStorageFile, val dataFiles: List<BaseStorageFile>)

object StorageFilesMerger {
    /** Extensions of files that name other files of the same game. */
    private val PRIMARY_EXTENSIONS = listOf("m3u", "cue", "gdi", "ccd")
    private val TRACK_SUFFIX = Regex("(\\s*\\((track|disc|disk) ?\\d+\\))+\\s*$", RegexOption.IGNORE_CASE)

    /** Groups a folder's files: tracks beside a cue sheet (or an m3u) with the same name are its data files. */
    fun mergeDataFiles(files: List<BaseStorageFile>): List<GroupedStorageFiles> {
        val byFolderAndName = files.groupBy { folderOf(it) to groupName(it) }
        return byFolderAndName.values.flatMap { group ->
            val primary = group
                .filter { it.extension in PRIMARY_EXTENSIONS }
                .minByOrNull { PRIMARY_EXTENSIONS.indexOf(it.extension) }
            if (primary == null) {
                group.map { GroupedStorageFiles(it, listOf()) }
            } else {
                listOf(GroupedStorageFiles(primary, group - primary))
            }
        }
    }

    private fun folderOf(file: BaseStorageFile): String = file.path?.substringBeforeLast('/', "") ?: ""

    private fun groupName(file: BaseStorageFile): String = file.extensionlessName.replace(TRACK_SUFFIX, "").lowercase()
}
