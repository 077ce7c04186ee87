package com.zenritec.app.ui

import android.content.ClipData

/**
 * Holds [ClipData] together with optional extra data and flags.
 *
 * @param clipData The [ClipData] being carried
 * @param extraData Any custom data to pass.
 * @param flags Flags passed along with the data.
 */
class DragPayload(
    val clipData: ClipData,
    val extraData: Any? = null,
    val flags: Int = 0
)
