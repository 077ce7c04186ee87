package com.zenritec.plugin.api

// 排行榜

data class TopList(
    val info: MovieSubject?,
    val number: Int?,
    val stationSource: String?
)
