package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName
import com.zenritec.app.ui.NonNull
import com.zenritec.app.ui.Nullable
import java.util.UUID

/**
 * JSON "seconds" fills duration as an Int, while JSON "duration" fills durasi as a String. uniqID
 * defaults to a new UUID for each construction, so two separately built objects never compare
 * equal.
 */
data class MovieSubject(
    @NonNull
    val uniqID: String = UUID.randomUUID().toString(),
    
    @SerializedName("subjectId")
    @Nullable
    val subjectId: String?,
    
    @Nullable
    val subjectType: Int?,
    
    @SerializedName("title")
    @NonNull
    val title: String,
    
    @SerializedName("description")
    @Nullable
    val description: String?,
    
    @SerializedName("seconds")
    @Nullable
    val duration: Int?, // 时长（秒）
    
    @SerializedName("genre")
    @Nullable
    val genre: String?,
    
    @SerializedName("cover")
    @Nullable
    val cover: ImageInfo?,
    
    @SerializedName("releaseDate")
    @Nullable
    val releaseDate: String?,
    
    @SerializedName("imdbRatingValue")
    @Nullable
    val imdbRatingValue: String?,
    
    @SerializedName("trailer")
    @Nullable
    val trailer: TrailerInfo?, // 预告片信息
    
    @SerializedName("detailPath")
    @Nullable
    val detailPath: String?,
    
    @Nullable
    val staffList: List<StarInfo>?,
    
    @SerializedName("duration")
    @Nullable
    val durasi: String?,
    
    @Nullable
    val subtitles: String?,
    
    @NonNull
    val dubs: List<MovieDub>
)
