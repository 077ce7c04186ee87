package com.zenritec.app.ui

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/** Debug logging of the player. */
object SystemUtils {
    /** Debug logging is on in a debuggable build. */
    fun isDebugLogging(context: Context): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun setLogLevel(audioSessionId: Int, enabled: Boolean) {
        if (enabled) Log.d("Player", "audio session $audioSessionId")
    }
}
