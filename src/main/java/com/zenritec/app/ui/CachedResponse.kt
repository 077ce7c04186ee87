/*
 * Holds an optional request and cached response; its companion merges two header sets, letting the
 * second replace the first's end-to-end headers while the first keeps its content and hop-by-hop
 * headers.
 */
package com.zenritec.app.ui

import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response as CacheResponse

class CachedResponse private constructor(
    val request: Request?,
    val cacheResponse: CacheResponse?,
) {

    companion object Companion {

        /**
         * Example: headers1 holds Content-Type a, Age 1 and Connection close, and headers2 holds
         * Age 5 and Content-Type b; the result is Content-Type a, Connection close, Age 5, because
         * Age is end-to-end and present in headers2.
         */
        fun merge(headers1: Headers, headers2: Headers): Headers {
            val builder = Headers.Builder()
            for (i in 0 until headers1.size) {
                val name = headers1.name(i)
                val value = headers1.value(i)
                // A Warning whose value starts with 1 is dropped from the first set whatever the
                // other tests say.
                if ((!"Warning".equals(name, ignoreCase = true) || !value.startsWith("1")) &&
                    (
                        "Content-Length".equals(name, ignoreCase = true) ||
                            "Content-Encoding".equals(name, ignoreCase = true) ||
                            "Content-Type".equals(name, ignoreCase = true) ||
                            !isEndToEndHeader(name) ||
                            headers2[name] == null
                        )
                ) {
                    builder.addUnsafeNonAscii(name, value)
                }
            }

            for (i in 0 until headers2.size) {
                val name = headers2.name(i)
                // Content headers come only from the first set, and hop-by-hop headers of the
                // second set are never added.
                if (!"Content-Length".equals(name, ignoreCase = true) &&
                    !"Content-Encoding".equals(name, ignoreCase = true) &&
                    !"Content-Type".equals(name, ignoreCase = true) &&
                    isEndToEndHeader(name)
                ) {
                    builder.addUnsafeNonAscii(name, headers2.value(i))
                }
            }

            return builder.build()
        }

        /**
         * Names are matched ignoring case; any name outside this list counts as end-to-end.
         */
        fun isEndToEndHeader(header: String): Boolean =
            !"Connection".equals(header, ignoreCase = true) &&
                !"Keep-Alive".equals(header, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(header, ignoreCase = true) &&
                !"Proxy-Authorization".equals(header, ignoreCase = true) &&
                !"TE".equals(header, ignoreCase = true) &&
                !"Trailers".equals(header, ignoreCase = true) &&
                !"Transfer-Encoding".equals(header, ignoreCase = true) &&
                !"Upgrade".equals(header, ignoreCase = true)
    }
}
