/*
 * Fetches the app version on the IO dispatcher. A non-null success sets a changelog state, flagged
 * by whether the link parses. Failures or null change nothing.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkForUpdate(env: Env) {
    withContext(Dispatchers.IO) { env.fetchAppVersion() }.onSuccess {
        if (it != null) {
            val link = it.linkUpdate
            env.updateState.value = Env.DownloadState.ChangelogState(it, Env.parseUpdateLink(link) != null)
        }
    }
    // If it fails we just stay quiet
}
