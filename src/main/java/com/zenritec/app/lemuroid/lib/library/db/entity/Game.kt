/*
 * Room entity for the games table. The unique index on fileUri allows at most one row per ROM uri,
 * and the title and isFavorite indexes cover the search's filtering and ordering.
 */
package com.zenritec.app.lemuroid.lib.library.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/** A game of the library: one ROM file, its system and the metadata found for it. */
@Entity(
    tableName = "games",
    indices = [
        Index("id", unique = true),
        Index("fileUri", unique = true),
        Index("title"),
        Index("systemId"),
        Index("lastIndexedAt"),
        Index("lastPlayedAt"),
        Index("isFavorite"),
    ],
)
/**
 * A new game starts unplayed (null lastPlayedAt) and not a favourite.
 */
data class Game(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val fileName: String,
    val fileUri: String,
    val title: String,
    val systemId: String,
    val developer: String?,
    val coverFrontUrl: String?,
    val lastIndexedAt: Long,
    val lastPlayedAt: Long? = null,
    val isFavorite: Boolean = false,
) : Serializable
