package com.zenritec.app.ui

import android.annotation.SuppressLint
import android.content.Context

/** One per process: holds the application context that the device id is read from. */
class DeviceIdProvider private constructor(val context: Context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile private var instance: DeviceIdProvider? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceIdProvider =
            instance ?: synchronized(this) {
                instance ?: DeviceIdProvider(context.applicationContext ?: context).also { instance = it }
            }
    }
}
