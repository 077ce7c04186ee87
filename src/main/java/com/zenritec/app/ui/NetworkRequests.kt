/*
 * Builds Android NetworkRequest objects from integer capability and transport lists, and offers
 * thin checks on a built request. buildNetworkRequest first adds each requested capability. It
 * then removes listed default capabilities that were not requested, adds the transports and wraps
 * the result in RequestWrapper.
 */
package com.zenritec.app.ui

import android.net.NetworkRequest
import android.util.Log

object NetworkRequests {
    /**
     * Builds a [NetworkRequest] from the given capabilities and transports and wraps it in a [RequestWrapper].
     */
    fun buildNetworkRequest(
        capabilities: IntArray,
        transports: IntArray
    ): RequestWrapper {
        return RequestWrapper(NetworkRequest.Builder().apply {
            // Add capabilities
            capabilities.forEach { capability ->
                try {
                    // If the builder rejects a capability, it is skipped with a warning instead of
                    // aborting the build. The warning is written only when the tag's logging level
                    // is WARN or lower.
                    addCapability(capability)
                } catch (e: IllegalArgumentException) {
                    val logger = LogTags.forTag()
                    if (logger.loggingLevel <= Log.WARN) {
                        Log.w(RequestWrapper.TAG, "Ignoring adding capability '$capability'", e)
                    }
                }
            }

            // Remove the default capabilities that were not requested.
            Illuminants.defaultCapabilities.forEach { capability ->
                if (!capabilities.contains(capability)) {
                    // Only defaults that are absent from capabilities are removed, so a requested
                    // default added above is kept.
                    try {
                        removeCapability(capability)
                    } catch (e: IllegalArgumentException) {
                        val logger = LogTags.forTag()
                        if (logger.loggingLevel <= Log.WARN) {
                            Log.w(
                                RequestWrapper.TAG,
                                "Ignoring removing default capability '$capability'",
                                e
                            )
                        }
                    }
                }
            }

            // Transport additions are not wrapped in a try, so anything addTransportType throws
            // leaves buildNetworkRequest.
            transports.forEach { transport ->
                addTransportType(transport)
            }
        }.build())
    }

    /**
     * Whether [request] has the given network capability.
     */
    fun hasRequestCapability(request: NetworkRequest, capability: Int): Boolean {
        return request.hasCapability(capability)
    }

    /**
     * Whether [request] has the given transport type.
     */
    fun hasRequestTransport(request: NetworkRequest, transport: Int): Boolean {
        return request.hasTransport(transport)
    }
}
