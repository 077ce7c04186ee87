package com.zenritec.app.ui

/**
 * The app's hidden-string decoder. Its table is not part of this source: each number gives a stable
 * opaque text instead (the same number gives the same text everywhere), so that a value written under
 * one number is read back under it.
 */
object StringDecoder {
    @JvmStatic
    fun decode(id: Long): String = "s" + java.lang.Long.toHexString(id)
}
