/*
 * Joins progress and active-indication roles and adds a setter for an optional image source.
 */
package com.zenritec.app.ui

interface PlaybackListener3 : ProgressListener, ActiveIndication {
    fun setListener(listener: ImageSource?)
}
