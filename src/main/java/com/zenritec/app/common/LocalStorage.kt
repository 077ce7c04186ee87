/*
 * A single shared instance with no state of its own. user delegates to ViewFinder, and token reads
 * the "token" entry through a new FlutterSecureStorage on each call.
 */
package com.zenritec.app.common

import android.content.Context
import com.zenritec.app.models.User
import com.zenritec.app.ui.ViewFinder
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage

/** The session the account screens read: the stored user and token. */
class LocalStorage private constructor() {
    fun user(context: Context): User? = ViewFinder.getCurrentUser(context)

    fun token(context: Context): String? = FlutterSecureStorage(context, emptyMap()).read("token")

    companion object {
        private val instance = LocalStorage()

        @JvmStatic
        fun getInstance(): LocalStorage = instance
    }
}
