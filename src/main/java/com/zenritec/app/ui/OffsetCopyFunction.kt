/*
 * Maps a ColorDefaults to a copy whose value is raised by offset, for example 0.2 plus 0.1 gives
 * 0.3.
 */
package com.zenritec.app.ui

class OffsetCopyFunction(@JvmField val offset: Float) : (ColorDefaults) -> Any {
    override fun invoke(it: ColorDefaults): Any = it.copy(it.value + offset)
}
