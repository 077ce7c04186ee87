/*
 * Maps integer type codes to movie kinds.
 */
package com.zenritec.plugin.api

import androidx.annotation.NonNull

enum class MovieType(val value: Int) {
    /**
     * 电影
     */
    MOVIE(1),
    
    /**
     * 热点短视频
     */
    HOTSHORT(7),
    
    /**
     * 剧集
     */
    SERIES(2);
    
    companion object {
        @NonNull
        fun fromValue(value: Int): MovieType {
            // Any code other than 1, 2 or 7 falls back to MOVIE, so fromValue(5) returns MOVIE and
            // never throws.
            return when (value) {
                1 -> MOVIE
                2 -> SERIES
                7 -> HOTSHORT
                else -> MOVIE // 默认返回电影类型
            }
        }
    }
}
