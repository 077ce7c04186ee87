package com.zenritec.app.ui

import com.zenritec.app.common.LiveTVRepository

/** Makes the live TV repository (and its API client) ready before the lists ask for data. */
object DataPreloader {
    fun preload() {
        LiveTVRepository.getInstance()
    }
}
