/*
 * Matches the signing certificates of installed packages against an allow-list of SHA-256 digests.
 * run walks bundles in order and gets every digest of a package's signers from certificateHashes.
 * It throws at the first package with no digest in signatures, so both lists must be set before
 * run is called.
 */
package com.zenritec.app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * The start's signature check: each package of [bundles] must be signed with a certificate whose
 * SHA-256 (hex) is one of [signatures]; [run] throws [UpdateCheckException] otherwise.
 */
class PackageVerifier(private val context: Context) {
    var bundles: List<String> = emptyList()
    var signatures: List<String> = emptyList()

    fun run() {
        for (bundle in bundles) {
            val hashes = certificateHashes(bundle)
            // Case is ignored, so upper-case entries match the lower-case hex made below. An empty
            // signatures list fails every bundle, while an empty bundles list passes.
            if (hashes.none { hash -> signatures.any { it.equals(hash, ignoreCase = true) } }) {
                throw UpdateCheckException("$bundle is not signed with an accepted certificate")
            }
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    private fun certificateHashes(bundle: String): List<String> = try {
        val pm = context.packageManager
        // From Android P, several signers give the current set and one signer gives its rotation
        // history. A null signingInfo yields no digests.
        val signers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = pm.getPackageInfo(bundle, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            when {
                info == null -> null
                info.hasMultipleSigners() -> info.apkContentsSigners
                else -> info.signingCertificateHistory
            }
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(bundle, PackageManager.GET_SIGNATURES).signatures
        }
        // The hex uses two digits per byte, so byte 0x0A becomes "0a" and each digest has 64
        // characters.
        signers.orEmpty().filterNotNull().map { signer ->
            MessageDigest.getInstance("SHA-256").digest(signer.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // A package that is not installed yields no digests, so run throws for it.
        emptyList()
    }
}
