package com.zenritec.plugin.api

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Giữ context và OkHttpClient dùng chung cho plugin.
 */
object PluginApi {

    private var _context: Context? = null
    private var _httpClient: OkHttpClient? = null
    private var _isDebug: Boolean = false

    val context: Context? get() = _context
    /**
     * Null until init runs, and also after it if no client was passed.
     */
    val httpClient: OkHttpClient? get() = _httpClient
    val isDebug: Boolean get() = _isDebug

    /**
     * Khởi tạo plugin module.
     * @param context Context; chỉ application context được giữ lại
     * @param httpClient OkHttpClient (tùy chọn)
     * @param isDebug Bật chế độ debug
     */
    fun init(
        context: Context,
        httpClient: OkHttpClient? = null,
        isDebug: Boolean = false
    ) {
        // Only the application context is kept, so this singleton never holds an Activity.
        _context = context.applicationContext
        _httpClient = httpClient
        _isDebug = isDebug
    }
}
