package com.zenritec.app.ui

import android.content.Context
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import org.acra.security.BaseKeyStoreFactory

/**
 * A `KeyStoreFactory` that reads the certificate from an asset (mode 0) or from a file path
 * (any other mode), using the certificate type given as a parameter.
 */
internal class CertificateSource(private val mode: Int, certificateType: String?, private val source: String) :
    BaseKeyStoreFactory(certificateType!!) {
    /**
     * Mode 0 reads source from assets; any other mode treats it as a file path. A failure to open
     * is logged and yields null instead of throwing.
     */
    override fun a(context: Context): InputStream? {
        return when (mode) {
            0 -> {
                try {
                    context.assets.open(source)
                } catch (e: IOException) {
                    AcraHolder.log.logError(AcraHolder.logTag, "Could not open certificate in asset://$source", e)
                    null
                }
            }

            else -> {
                try {
                    // Only FileNotFoundException is caught here; other exceptions propagate.
                    FileInputStream(source)
                } catch (e: FileNotFoundException) {
                    AcraHolder.log.logError(AcraHolder.logTag, "Could not find File $source", e)
                    null
                }
            }
        }
    }
}
