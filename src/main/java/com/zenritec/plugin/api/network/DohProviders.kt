package com.zenritec.plugin.api.network

import android.content.Context
import java.net.InetAddress
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

/** One DNS-over-HTTPS choice of the settings: [id] is its index, [url] null for the system resolver. */
data class DohProvider(
    val id: Int,
    val provider: String?,
    val url: String?,
    val bootstrap: List<String> = emptyList()
)

object DohProviders {
    private const val PREFS = "viplay_preferences"
    private const val KEY = "dns_pref"

    val providers: List<DohProvider> = listOf(
        DohProvider(0, "System Default", null),
        DohProvider(1, "Cloudflare", "https://cloudflare-dns.com/dns-query", listOf("1.1.1.1", "1.0.0.1")),
        DohProvider(2, "Google", "https://dns.google/dns-query", listOf("8.8.8.8", "8.8.4.4")),
        DohProvider(3, "Quad9", "https://dns.quad9.net/dns-query", listOf("9.9.9.9", "149.112.112.112"))
    )

    @JvmName("allProviders")
    fun getProviders(): List<DohProvider> = providers

    fun getProviderById(id: Int): DohProvider? = providers.firstOrNull { it.id == id }

    /** The provider saved in the settings (an index into [providers]). */
    fun selected(context: Context): DohProvider? =
        getProviderById(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, 0))
}

/** Resolves host names through the DoH provider chosen in the settings; the system resolver when none is. */
fun OkHttpClient.Builder.applyDoh(context: Context): OkHttpClient.Builder {
    val provider = DohProviders.selected(context) ?: return this
    val url = provider.url ?: return this
    val bootstrap = OkHttpClient.Builder().build()
    dns(
        DnsOverHttps.Builder()
            .client(bootstrap)
            .url(url.toHttpUrl())
            .bootstrapDnsHosts(provider.bootstrap.map { InetAddress.getByName(it) })
            .build()
    )
    return this
}

@JvmName("applyDohTo")
fun applyDoh(builder: OkHttpClient.Builder, context: Context): OkHttpClient.Builder = builder.applyDoh(context)
