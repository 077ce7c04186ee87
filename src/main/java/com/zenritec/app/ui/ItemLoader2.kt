/*
 * Suspending loader contract whose result is untyped, with a nested supplier of image requests.
 */
package com.zenritec.app.ui

interface ItemLoader2 {
    suspend fun loadItems(input: LoaderInput): Any?

    interface Provider2 {
        fun provide(): ImageRequest
    }
}
