package com.zenritec.app.ui

import android.annotation.SuppressLint
import android.content.Context

/** One per process: holds the application context that the app's version is read from. */
class AppInfoProvider private constructor(val context: Context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile private var instance: AppInfoProvider? = null

        @JvmStatic
        fun getInstance(context: Context): AppInfoProvider =
            instance ?: synchronized(this) {
                instance ?: AppInfoProvider(context.applicationContext ?: context).also { instance = it }
            }
    }
}
