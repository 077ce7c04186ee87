package com.zenritec.app.ui

/** A sibling of [StringDecoder]: the same opaque text for the same number. */
object EncodedStrings {
    @JvmStatic
    fun decode(id: Long): String = StringDecoder.decode(id)
}
