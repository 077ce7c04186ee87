/*
 * Movie item model whose JSON keys are mapped through Gson; fields without SerializedName, such as
 * subjectType, staffList, subtitles and dubs, use their property names as keys. Only title and
 * dubs have no default value.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import java.util.UUID

/**
 * The JSON key "seconds" fills duration, while the key "duration" fills durasi as text; uniqID
 * gets a fresh random UUID whenever the constructor is called without one.
 */
data class MovieSubject(
    @NonNull
    val uniqID: String = UUID.randomUUID().toString(),
    
    @SerializedName("subjectId")
    @Nullable
    val subjectId: String? = null,
    
    @Nullable
    val subjectType: Int? = null,
    
    @SerializedName("title")
    @NonNull
    val title: String,
    
    @SerializedName("description")
    @Nullable
    val description: String? = null,
    
    @SerializedName("seconds")
    @Nullable
    val duration: Int? = null, // 时长（秒）
    
    @SerializedName("genre")
    @Nullable
    val genre: String? = null,
    
    @SerializedName("cover")
    @Nullable
    val cover: ImageInfo? = null,
    
    @SerializedName("releaseDate")
    @Nullable
    val releaseDate: String? = null,
    
    @SerializedName("imdbRatingValue")
    @Nullable
    val imdbRatingValue: String? = null,
    
    @SerializedName("trailer")
    @Nullable
    val trailer: TrailerInfo? = null, // 预告片信息
    
    @SerializedName("detailPath")
    @Nullable
    val detailPath: String? = null,
    
    @Nullable
    val staffList: List<StarInfo>? = null,
    
    @SerializedName("duration")
    @Nullable
    val durasi: String? = null,
    
    @Nullable
    val subtitles: String? = null,
    
    @NonNull
    val dubs: List<MovieDub>
)
