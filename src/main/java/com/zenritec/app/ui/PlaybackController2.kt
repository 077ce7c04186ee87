/*
 * Declares six methods an implementing class must provide; seek takes a Long position.
 */
package com.zenritec.app.ui

interface PlaybackController2 {
    fun prepare()
    fun pause()
    fun play()
    fun seek(position: Long)
    fun schedule(onEnd: Long, resolvedSource: FactoryProvider)
    fun onCancel()
}
