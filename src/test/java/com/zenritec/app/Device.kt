package com.zenritec.app

import android.app.Application
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.ImageReader
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.zenritec.app.security.SecurityManager
import java.security.MessageDigest
import java.security.Provider
import java.security.Security
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowSurfaceView

/**
 * What a device gives the installed app and Robolectric does not: the package's signing certificate, a digest
 * under the name the app asks for, an H.264 video decoder, (the shadow [Display]) a surface to show video on and
 * (the shadow [Network]) a network that is up.
 * One set-up for the tests and the start command (the signature check, PackageVerifier, still refuses: this is
 * not a certificate it accepts).
 */
object Device {
    /** A digest for a certificate hash. */
    class AnyDigest : MessageDigest("any") {
        private val inner = MessageDigest.getInstance("SHA-256")
        override fun engineUpdate(input: Byte) = inner.update(input)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int) = inner.update(input, offset, len)
        override fun engineDigest(): ByteArray = inner.digest()
        override fun engineReset() = inner.reset()
    }

    /**
     * The app names its certificate digest by a hidden string, which the decoder stand-in gives as opaque text:
     * this provider answers any digest name the platform lacks (the native stand-in's channel key does not
     * depend on the digest).
     */
    object OpaqueNameDigests : Provider("OpaqueNameDigests", "1.0", "digests under opaque names") {
        private fun readResolve(): Any = OpaqueNameDigests
        private val services = java.util.concurrent.ConcurrentHashMap<String, Service>()
        override fun getService(type: String, algorithm: String): Service? = if (type != "MessageDigest") null
            else services.getOrPut(algorithm) { Service(this, type, algorithm, AnyDigest::class.java.name, null, null) }
    }

    /**
     * A SurfaceView's surface: Robolectric's holder has none, so a video renderer would have nowhere to put its
     * frames. Nothing is drawn on it.
     */
    @Implements(SurfaceView::class)
    class Display : ShadowSurfaceView() {
        private val holder = object : FakeSurfaceHolder() {
            private val surface = ImageReader.newInstance(1920, 1080, PixelFormat.RGBA_8888, 2).surface
            override fun getSurface() = surface
            override fun getSurfaceFrame() = Rect(0, 0, 1920, 1080)
        }

        @Implementation
        override fun getHolder(): SurfaceHolder = holder
    }

    /**
     * The network a device is on, as its network callbacks hear it: each callback registered (WorkManager's, for
     * work that needs the network) hears at once, on its handler, that the active network is available and its
     * capabilities (which [setUp] gives internet). Robolectric's callbacks hear nothing unless a test calls them.
     */
    @Implements(ConnectivityManager::class)
    class Network : ShadowConnectivityManager() {
        @Implementation
        override fun registerNetworkCallback(request: NetworkRequest, callback: NetworkCallback, handler: Handler?) {
            super.registerNetworkCallback(request, callback, handler)
            answer(callback, handler)
        }

        @Implementation
        override fun registerDefaultNetworkCallback(callback: NetworkCallback, handler: Handler?) {
            super.registerDefaultNetworkCallback(callback, handler)
            answer(callback, handler)
        }

        private fun answer(callback: NetworkCallback, handler: Handler?) {
            val network = activeNetwork ?: return
            (handler ?: Handler(Looper.getMainLooper())).post {
                val capabilities = getNetworkCapabilities(network)
                if (callback !in networkCallbacks || capabilities == null) return@post
                callback.onAvailable(network)
                callback.onCapabilitiesChanged(network, capabilities)
            }
        }
    }

    /**
     * The signing certificate and the digest, then the app's security set-up (done once; App does it at its start),
     * the video decoder (Robolectric's codec takes each frame's bytes for its picture) and the active network's
     * internet.
     */
    fun setUp(app: Application) {
        if (Security.getProvider("OpaqueNameDigests") == null) Security.addProvider(OpaqueNameDigests)
        val signing = SigningInfo()
        shadowOf(signing).setSignatures(arrayOf(Signature("0a0b0c0d")))
        shadowOf(signing).setPastSigningCertificates(arrayOf(Signature("0a0b0c0d")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        SecurityManager.init(app)
        val avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.avc.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                    profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
                    level = MediaCodecInfo.CodecProfileLevel.AVCLevel42
                }))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
        ShadowMediaCodec.addDecoder("device.avc.decoder", ShadowMediaCodec.CodecConfig(1 shl 16, 1 shl 16) { input, output -> output.put(input) })
        MediaCodecUtil.clearDecoderInfoCache() // the player's list of decoders is read again
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.let { capabilities ->
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED).forEach { shadowOf(capabilities).addCapability(it) }
        }
    }
}
