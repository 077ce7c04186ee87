package com.zenritec.app.livetv

import android.app.Application
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.security.SecurityManager
import com.zenritec.app.ui.AppGlobals
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest
import java.security.Provider
import java.security.Security
import stubserver.AppServer

/** The server stand-in of a test, and the app's security set-up with a signing certificate to derive keys from. */
object LiveTvTestSupport {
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

    /** One server for the whole run: the app's API client keeps the base URL it was made with. */
    private var shared: AppServer? = null

    fun start(): AppServer {
        if (Security.getProvider("OpaqueNameDigests") == null) Security.addProvider(OpaqueNameDigests)
        val server = shared ?: AppServer.start().also { shared = it }
        // a test of another part may have started its own server since: the app's base URLs point here again
        listOf("app.api.base", "app.movie.base", "app.movie.play.base").forEach { System.setProperty(it, server.baseUrl()) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppGlobals.appContext = app
        val signing = SigningInfo()
        shadowOf(signing).setSignatures(arrayOf(Signature("0a0b0c0d")))
        shadowOf(signing).setPastSigningCertificates(arrayOf(Signature("0a0b0c0d")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        SecurityManager.init(app)
        return server
    }

    /** Runs the main looper until [done] holds (network calls answer on other threads). */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
