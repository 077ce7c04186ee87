/*
 * Loads the native library "app" and exposes seven String getters that are implemented in it.
 */
package com.zenritec.app.utils

import com.zenritec.app.ui.Marker7

@Marker7
object Utils {
    /**
     * Runs on first access of Utils, before any external call can resolve.
     */
    init {
        System.loadLibrary("app")
    }

    external fun nativeGetChannelBase() : String;
    external fun nativeGetAPIBase() : String;
    external fun nativeGetMovieApiBase() : String;
    external fun nativeGetMoviePlayApiBase() : String;
    external fun nativeGetResponseKey(): String;
    external fun nativeGetSecretKeyDefault(): String;
    external fun nativeGetSecretKeyAlt(): String;
}
