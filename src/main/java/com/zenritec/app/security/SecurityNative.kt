package com.zenritec.app.security

import com.zenritec.app.ui.AppMarker

@AppMarker
object SecurityNative {

    /** Whether the native library was loaded. */
    val libraryLoaded: Boolean = try {
        System.loadLibrary("app")
        true
    } catch (_: Throwable) { false }

    /** Returns a bitmask of detected threats. */
    external fun nativeThreatScan(): Int

    /** Returns 1 when the given certificate hash is accepted. */
    external fun nativeVerifyCert(certHex: String): Int

    /** Derives a hex channel key from the certificate hash. */
    external fun nativeDeriveChannelKey(certHex: String): String?


}
