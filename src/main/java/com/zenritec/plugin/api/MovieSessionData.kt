/*
 * Serializable holder pairing an optional session number with an optional list of episode numbers.
 */
package com.zenritec.plugin.api

import androidx.annotation.Nullable
import java.io.Serializable

data class MovieSessionData(
    @Nullable
    val session: Int?,
    
    /**
     * 剧集列表
     */
    @Nullable
    val episodes: List<Int>?
) : Serializable
