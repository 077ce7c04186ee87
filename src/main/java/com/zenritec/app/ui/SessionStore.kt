/*
 * Persists a user and an API response as Gson JSON strings in private SharedPreferences, with file
 * and key names produced by StringDecoder. It also reads a token through the context held by
 * ApiHeaders; without that context, currentToken returns null.
 */
package com.zenritec.app.ui

import android.content.Context
import com.google.gson.Gson
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.User

/**
 * Сохранение пользователя и API-ответа.
 */
object SessionStore {
    init {
        StringDecoder.decode(8964378209472098692L)
        StringDecoder.decode(8964378162227458436L)
        StringDecoder.decode(8964378119277785476L)
        StringDecoder.decode(8964378063443210628L)
    }

    @JvmStatic
    fun saveUser(context: Context, user: User?) {
        val prefs = context.getSharedPreferences(StringDecoder.decode(8964378823652422020L), Context.MODE_PRIVATE)
        val json = Gson().toJson(user)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a failed write is not reported. A null user is stored as the JSON text null.
        prefs.edit().putString(StringDecoder.decode(8964378776407781764L), json).apply()
    }

    @JvmStatic
    fun saveApiResponse(context: Context, response: ApiResponse?) {
        val prefs = context.getSharedPreferences(StringDecoder.decode(8964378699098370436L), Context.MODE_PRIVATE)
        val json = Gson().toJson(response)
        prefs.edit().putString(StringDecoder.decode(8964378651853730180L), json).apply()
    }

    /** The stored session token, read with the context ApiHeaders keeps. */
    @JvmStatic
    fun currentToken(): String? = ApiHeaders.contextRef?.get()?.let {
        com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage(it, emptyMap()).read("token")
    }
}
