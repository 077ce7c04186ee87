/*
 * Keeps a bitmask of integrity signals and maps it to a SecurityLevel. init runs once: it collects
 * in-process checks (debuggable flag, signing-certificate match, installer, attached debugger) on
 * the calling thread, then ORs in the native scan on a background thread. Readers such as level,
 * isHooked and flagHeader read the volatile mask, so they can change once that scan ends.
 * channelKeyHex needs init to have stored the context.
 */
package com.zenritec.app.security

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Debug
import android.util.Log

import com.zenritec.app.ui.AppMarker
import com.zenritec.app.ui.SecurityLevel
import com.zenritec.app.ui.StringDecoder

import java.security.MessageDigest

/**
 * Aggregates native threat detection and channel-key derivation.
 */
@AppMarker
object SecurityManager {

    private val TAG = StringDecoder.decode(8964368275212743044L)
    private val PLAY_STORE = StringDecoder.decode(8964368206493266308L)
    /**
     * Each constant is one bit; for example, debuggable plus tracer gives 0x41.
     */
    private val BIT_DEBUGGABLE = 0x01
    private val BIT_SIGNATURE = 0x02
    private val BIT_INSTALLER = 0x04
    private val BIT_FRIDA = 0x08
    private val BIT_XPOSED = 0x10
    private val BIT_SUBSTRATE = 0x20
    private val BIT_TRACER = 0x40

    private const val FLAG_XOR = 0x5A

    /**
     * Written by init on the caller's thread, then by the scan thread; being volatile, readers see
     * the latest write.
     */
    @Volatile private var mask: Int = 0
    @Volatile private var initialized = false
    @Volatile private var appCtx: Context? = null
    @Volatile private var certKeyHex: String? = null

    private val EXPECTED_CERT_SHA256 = StringDecoder.decode(8964368120593920388L)

    fun runThreatScan(pass: Int, cb: (() -> Unit)?) = threatScan(pass, cb)

    /**
     * The native result is ORed into pass, so the scan only adds bits; if it throws, the mask
     * keeps the pass bits.
     */
    private fun threatScan(pass: Int, cb: (() -> Unit)?) {
        var local = pass
        try {
            if (SecurityNative.libraryLoaded) {
                local = local or SecurityNative.nativeThreatScan()
            }
        } catch (e: Throwable) { Log.w(StringDecoder.decode(8964368687529603460L), StringDecoder.decode(8964368618810126724L), e) }
        mask = local
        StringDecoder.decode(8964368550090649988L)
        StringDecoder.decode(8964368481371173252L)
        Integer.toHexString(local)
        StringDecoder.decode(8964368382586925444L)
        level.toString()
        // When started by init, this runs on the scan thread, not the caller's thread.
        cb?.invoke()
    }

    val isDebugged: Boolean get() = (mask and BIT_TRACER) != 0
    val isTampered: Boolean get() = (mask and (BIT_DEBUGGABLE or BIT_SIGNATURE)) != 0
    val isHooked: Boolean get() = (mask and (BIT_FRIDA or BIT_XPOSED or BIT_SUBSTRATE)) != 0
    val rawMask: Int get() = mask

    fun shouldDegradeSensitive(): Boolean =
        level == SecurityLevel.COMPROMISED

    /**
     * COMPROMISED wins over SUSPICIOUS: 0x41 gives SUSPICIOUS, but 0x43 adds the signature bit and
     * gives COMPROMISED.
     */
    val level: SecurityLevel
        get() {
            val m = mask
            if ((m and (BIT_SIGNATURE or BIT_FRIDA or BIT_XPOSED or BIT_SUBSTRATE)) != 0)
                return SecurityLevel.COMPROMISED
            if ((m and (BIT_DEBUGGABLE or BIT_INSTALLER or BIT_TRACER)) != 0)
                return SecurityLevel.SUSPICIOUS
            return SecurityLevel.CLEAN
        }

    @SuppressLint("PackageManagerGetSignatures")
    private fun currentCertSha256(ctx: Context): String? {
        return try {
            val pm = ctx.packageManager
            val pkg = ctx.packageName
            val sigs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val flags = android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES
                val pi = pm.getPackageInfo(pkg, flags)
                val si = pi.signingInfo
                if (si == null) null
                else if (si.hasMultipleSigners()) si.apkContentsSigners
                else si.signingCertificateHistory
            } else {
                @Suppress("DEPRECATION")
                val pi = pm.getPackageInfo(pkg, android.content.pm.PackageManager.GET_SIGNATURES)
                pi.signatures
            }

            val certBytes = sigs?.firstOrNull()?.toByteArray() ?: return null
            val md = MessageDigest.getInstance(StringDecoder.decode(8964368726184309124L))
            val dig = md.digest(certBytes)

            // Each digest byte is formatted by formatHexByte, then joined with the separator.
            dig.joinToString(StringDecoder.decode(8964368691824570756L), transform = { b -> formatHexByte(b) })
        } catch (_: Throwable) {
            null
        }
    }

    private fun formatHexByte(b: Byte): CharSequence =
        String.format(StringDecoder.decode(8964368348227187076L), b)

    /**
     * Cached after the first success; failures are not cached, so later reads retry. It is null
     * before init, without the native library, or when the result is not 64 characters.
     */
    val channelKeyHex: String?
        get() {
            certKeyHex?.let { return it }
            val ctx = appCtx ?: return null
            val certHex = currentCertSha256(ctx) ?: return null
            val derived = if (SecurityNative.libraryLoaded) {
                try {
                    SecurityNative.nativeDeriveChannelKey(certHex)
                        ?.takeIf { it.isNotEmpty() && it.length == 64 }
                } catch (_: Throwable) { null }
            } else null
            if (derived == null) return null
            certKeyHex = derived
            return derived
        }

    val certBoundEnabled: Boolean
        get() = true

    /**
     * Later calls skip the checks and only invoke onComplete, at once and on the calling thread.
     */
    fun init(context: Context, onComplete: (() -> Unit)? = null) {
        if (initialized) {
            onComplete?.invoke()
            return
        }
        initialized = true
        val app = context.applicationContext
        appCtx = app

        // Stored before the thread starts, so level reflects the fast checks at once.
        val fastMask = collectFastMask(app!!)
        mask = fastMask

        // A daemon thread at minimum priority, so it does not keep the process alive.
        val t = Thread({ runThreatScan(fastMask, onComplete) }, StringDecoder.decode(8964368850738360708L))
        t.isDaemon = true
        t.priority = Thread.MIN_PRIORITY
        t.start()
    }

    private fun collectFastMask(ctx: Context): Int {
        val debuggable = isDebuggable(ctx)
        val sigOk = verifySignature(ctx)
        val badInstaller = isBadInstaller(ctx)
        var local = 0
        if (debuggable) local = local or BIT_DEBUGGABLE
        if (!sigOk) local = local or BIT_SIGNATURE
        if (badInstaller) local = local or BIT_INSTALLER
        if (Debug.isDebuggerConnected()) local = local or BIT_TRACER
        return local
    }

    private fun isDebuggable(ctx: Context): Boolean = try {
        (ctx.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    } catch (_: Throwable) { false }

    private fun verifySignature(ctx: Context): Boolean {
        // An unreadable certificate or an exception counts as verified, leaving BIT_SIGNATURE
        // clear.
        val cert = currentCertSha256(ctx) ?: return true
        return try {
            if (SecurityNative.libraryLoaded) {
                SecurityNative.nativeVerifyCert(cert) == 1
            } else {
                cert.equals(EXPECTED_CERT_SHA256, ignoreCase = true)
            }
        } catch (_: Throwable) { true }
    }

    /**
     * The fast checks never set BIT_INSTALLER; only the native scan result can.
     */
    private fun isBadInstaller(ctx: Context): Boolean = false

    /**
     * Lowercase hex with no leading zeros: a mask of 0x41 gives "1b", and 0 gives "5a".
     */
    val flagHeader: String get() = Integer.toHexString(mask xor FLAG_XOR)
}
