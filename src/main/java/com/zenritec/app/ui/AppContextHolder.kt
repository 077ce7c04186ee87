/*
 * Keeps a single process-wide AppContextHolder, created lazily by the first getInstance call under
 * double-checked locking on the companion object, and holding only an application context.
 */
package com.zenritec.app.ui

import android.content.Context

class AppContextHolder private constructor(context: Context) {

    /**
     * Calls applicationContext again, so even a passed-in activity context is reduced to the
     * application one.
     */
    final val appContext: Context = context.applicationContext


    companion object Factory {

        @Volatile
        @JvmField
        var instance: AppContextHolder? = null

        fun getInstance(context: Context): AppContextHolder {
            return AppContextHolder.instance ?: synchronized(this as Any, {
                // checked again under the lock so only one instance is created
                AppContextHolder.instance ?: run {
                    val applicationContext: Context = context.applicationContext
                    val created = AppContextHolder(applicationContext)
                    AppContextHolder.instance = created
                    created
                }
            })
        }

    }
}
