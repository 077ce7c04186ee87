/*
 * Acts as a single callback whose behavior is chosen by kind: kind 0 passes a Boolean to
 * onHomeToggle, kind 1 syncs saves for one GameSystem, and any other kind configures an
 * OkHttpClient.Builder given as input.
 */
package com.zenritec.app.ui

import android.content.Context
import com.zenritec.app.lemuroid.app.mobile.feature.home.onHomeToggle
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager
import com.zenritec.plugin.api.network.applyDoh
import okhttp3.OkHttpClient
import java.net.Proxy

class ConfigSelector(val context: Context, val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // The input must be a Boolean here, or the cast throws ClassCastException.
            0 -> onHomeToggle(context, (input as Boolean))

            1 -> SaveSyncManager.syncSystem(this.context, input as GameSystem)

            2 -> {
                // Kind 2 sets up a direct client with no proxy, follows no redirects, applies
                // applyDoh, adds a ProxyInterceptor and returns Unit.
                val builder = input as OkHttpClient.Builder
                builder.proxy(Proxy.NO_PROXY)
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.applyDoh(context)
                builder.addInterceptor(ProxyInterceptor())
                Unit
            }

            else -> {
                // Every other kind, such as 3 or -1, follows redirects and applies applyDoh but
                // leaves the proxy and interceptors unchanged.
                val builder = input as OkHttpClient.Builder
                builder.followRedirects(true)
                builder.followSslRedirects(true)
                builder.applyDoh(context)
                Unit
            }
        }
    }
}
