/*
 * Callback interface with six methods, each taking a DrawingScope. Only shouldIntercept returns a
 * value.
 */
package com.zenritec.app.ui

interface PlaybackListener {
    fun onStart(scope: DrawingScope)
    
    fun onStop(scope: DrawingScope)
    
    fun onPause(scope: DrawingScope)
    
    fun shouldIntercept(scope: DrawingScope): Boolean
    
    fun onResume(scope: DrawingScope)
    
    fun onError(scope: DrawingScope)
}
