package com.zenritec.app.lemuroid.lib.library.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/** A file that belongs to a game besides its main ROM (the tracks of a disc image, the discs of an m3u). */
@Entity(
    tableName = "datafiles",
    foreignKeys = [ForeignKey(entity = Game::class, parentColumns = ["id"], childColumns = ["gameId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("id", unique = true), Index("fileUri"), Index("gameId"), Index("lastIndexedAt")],
)
data class DataFile(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val gameId: Int,
    val fileName: String,
    val fileUri: String,
    val lastIndexedAt: Long,
    val path: String?,
) : Serializable
