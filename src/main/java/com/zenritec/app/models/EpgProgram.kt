/*
 * Describes one programme on a channel, with its start and stop times held as Long values.
 */
package com.zenritec.app.models

import androidx.annotation.Keep

@Keep
data class EpgProgram(
    val channelId: String,
    val title: String,
    val description: String,
    val startTime: Long,
    val stopTime: Long
)
