package com.zenritec.app.lemuroid.metadata.libretrodb.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One known ROM of the metadata database: how to recognise it and what game it is. */
@Entity(tableName = "games", indices = [Index("crc32"), Index("romName"), Index("serial")])
data class LibretroRom(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "system") val system: String?,
    @ColumnInfo(name = "romName") val romName: String?,
    @ColumnInfo(name = "crc32") val crc32: String?,
    @ColumnInfo(name = "serial") val serial: String?,
    @ColumnInfo(name = "developer") val developer: String?,
    @ColumnInfo(name = "thumbnail") val thumbnail: String?,
)
