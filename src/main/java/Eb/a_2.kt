package Eb

import com.zenritec.app.ui.StringDecoder

/** A sibling of [StringDecoder] (obfuscated name): the same opaque text for the same number. */
object a_2 {
    @JvmStatic
    fun a(id: Long): String = StringDecoder.decode(id)
}
