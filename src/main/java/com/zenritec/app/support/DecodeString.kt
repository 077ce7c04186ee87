package com.zenritec.app.support

/**
 * Hidden-string decoder sibling of StringDecoder. Its table is not part of this source: each number
 * gives a stable opaque text (the same number, the same text everywhere).
 */
fun decodeString(id: Long): String = "d" + java.lang.Long.toHexString(id)
