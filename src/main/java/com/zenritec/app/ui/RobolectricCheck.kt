/*
 * The marker is set once, only when the build fingerprint lowercases to robolectric.
 */
package com.zenritec.app.ui

import android.os.Build
import java.util.Locale

object RobolectricCheck {
    @JvmField
    val robolectricMarker: RobolectricMarker? = Build.FINGERPRINT?.let {
        if (it.lowercase(Locale.ROOT) == "robolectric") RobolectricMarker() else null
    }
}
