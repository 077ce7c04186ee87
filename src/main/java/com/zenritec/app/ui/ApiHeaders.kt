package com.zenritec.app.ui

import android.content.Context
import java.lang.ref.WeakReference

/** Headers every server call carries, and the context they were last read with. */
object ApiHeaders {
    @JvmStatic
    val defaultHeaders: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    @JvmStatic
    var contextRef: WeakReference<Context>? = null
}
