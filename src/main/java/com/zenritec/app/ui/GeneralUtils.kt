package com.zenritec.app.ui

/** Small text helpers of the app. */
object GeneralUtils {
    /** The prefix followed by the number: concatIntString(123, "viplay@@@") is "viplay@@@123". */
    @JvmStatic
    fun concatIntString(value: Int, prefix: String): String = prefix + value
}
