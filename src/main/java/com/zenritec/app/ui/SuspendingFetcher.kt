/*
 * Declares a suspending fetch that takes a string key and a callback block.
 */
package com.zenritec.app.ui

interface SuspendingFetcher {
        suspend fun fetch(key: String, block: (Any?) -> Any?): Any?
    }
