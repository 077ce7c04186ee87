/*
 * Immutable track record in which every field has a default; the nullable text fields start as
 * empty strings and trackType starts at 0, not null.
 */
package com.zenritec.app.ui

import androidx.media3.common.Tracks

data class MovieTrackInformation(
    val trackGroup: Tracks.Group? = null,
    val trackSelected: Boolean = false,
    val trackIndex: Int = 0,
    val trackName: String? = "",
    val trackType: Int? = 0,
    val trackFormat: String? = "",
    val trackLanguage: String? = ""
)
