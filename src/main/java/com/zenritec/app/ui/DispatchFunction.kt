/*
 * Packs many small one-argument callbacks into one Function1 chosen by kind. They cover Compose
 * semantics and alignment hooks, OkHttp client setup, crash report sender configuration, BIOS and
 * cache helpers, a style chosen by device feature, and a WebView factory. Each kind casts its
 * argument to the type it expects, so a non-null value of another type throws ClassCastException.
 * Several kinds only perform that cast and return Unit. Kind 7 creates a kind 8 instance to fill
 * the sender builder before it builds the sender configuration.
 */
package com.zenritec.app.ui

import android.content.Context
import android.webkit.WebView

import androidx.compose.ui.platform.LocalContext

import com.zenritec.app.BuildConfig
import com.zenritec.app.lemuroid.app.utils.android.settings.toggleValue
import com.zenritec.app.lemuroid.lib.bios.BiosManager
import com.zenritec.app.lemuroid.lib.storage.cache.CacheCleaner
import com.zenritec.app.utils.Utils
import com.zenritec.plugin.api.network.applyDoh

import java.net.Proxy

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.text.MatchResult

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import org.acra.collector.ConfigurationCollector
import org.acra.sender.HttpSender

class DispatchFunction(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> { p as SemanticsReceiver?; Unit }
        1 -> { p as SemanticsReceiver?; Unit }
        2 -> {
            val imageProvider = p as ImageProvider
            imageProvider.name
            Unit
        }
        3 -> {
            // The flag is read, but this kind always returns true.
            ComposeDefaults.flag
            true
        }
        4 -> { p as Long; Unit }
        // True for any entry that is not an ExcludedEntry, null included.
        5 -> (p as EntryTypes.Entry?) !is ExcludedEntry
        6 -> {
            val b = p as OkHttpClient.Builder
            // Applies certificate pinning from the shared pinner, bypasses any proxy and then
            // calls applyDoh with the stored context. A null context throws
            // UninitializedPropertyAccessException before applyDoh runs.
            b.certificatePinner(NetworkConfig.certificatePinner.value as CertificatePinner)
            b.proxy(Proxy.NO_PROXY)
            b.applyDoh(
                NetworkConfig.context ?: throw UninitializedPropertyAccessException(
                    "lateinit property " + ObfuscatedStrings.decode(8964378995451113860L) + " has not been initialized"
                )
            )
            Unit
        }
        7 -> {
            val builder = p as CrashReportConfigBuilder
            val properties = CrashReportConfigBuilder.properties
            // Sets the build config class, then appends one sender configuration built from the
            // values that kind 8 fills in.
            builder.buildConfigClass.setValue(builder, properties[14], BuildConfig::class.java)
            val initializer = DispatchFunction(8)
            val configurations = builder.senderConfigurations
            val default = configurations.getValue(builder, properties[27]) as List<Any?>?
            val inlineBuilder = ReportSenderConfigBuilder()
            // Kind 8 fills in the uri, method, credentials and timeouts; if the uri is still null,
            // the build stops with IllegalStateException.
            initializer.invoke(inlineBuilder)
            if (inlineBuilder.uri == null) {
                throw IllegalStateException("uri must be assigned.")
            }
            // The configuration is created through its constructor that fills in defaults from the mask.
            val constructor = ReportSenderConfig::class.java.getConstructor(
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                HttpSender.Method::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Class::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                List::class.java, Map::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            )
            // Unset Boolean and Int properties fall back to false and 0, and the others pass
            // through as null; the trailing null fills the marker parameter.
            val senderProperties = ReportSenderConfigBuilder.properties
            val instance = constructor.newInstance(
                (inlineBuilder.sendLocalReportToServer.getValue(inlineBuilder, senderProperties[0]) as Boolean?) ?: false,
                inlineBuilder.uri,
                inlineBuilder.basicAuthLogin.getValue(inlineBuilder, senderProperties[1]) as String?,
                inlineBuilder.basicAuthPassword.getValue(inlineBuilder, senderProperties[2]) as String?,
                inlineBuilder.httpMethod.getValue(inlineBuilder, senderProperties[3]) as HttpSender.Method?,
                (inlineBuilder.connectionTimeout.getValue(inlineBuilder, senderProperties[4]) as Int?) ?: 0,
                (inlineBuilder.socketTimeout.getValue(inlineBuilder, senderProperties[5]) as Int?) ?: 0,
                (inlineBuilder.dropReportsOnTimeout.getValue(inlineBuilder, senderProperties[6]) as Boolean?) ?: false,
                inlineBuilder.keyStore.getValue(inlineBuilder, senderProperties[7]) as Class<*>?,
                inlineBuilder.keyStorePassword.getValue(inlineBuilder, senderProperties[8]) as String?,
                inlineBuilder.keyStoreType.getValue(inlineBuilder, senderProperties[9]) as Int?,
                inlineBuilder.certificatePath.getValue(inlineBuilder, senderProperties[10]) as String?,
                (inlineBuilder.compress.getValue(inlineBuilder, senderProperties[11]) as Boolean?) ?: false,
                (inlineBuilder.gson.getValue(inlineBuilder, senderProperties[12]) as Boolean?) ?: false,
                inlineBuilder.resCertificates.getValue(inlineBuilder, senderProperties[13]) as List<*>?,
                inlineBuilder.headers.getValue(inlineBuilder, senderProperties[14]) as Map<*, *>?,
                inlineBuilder.cnpinProcessor,
                null
            ) as ReportSenderConfig
            // Appends to the existing list: two configured senders become three, and a null list
            // becomes a one-element list.
            configurations.setValue(builder, properties[27], default?.plus(instance) ?: listOf(instance))
            Unit
        }
        8 -> {
            val ut4 = p as ReportSenderConfigBuilder
            // The uri is the native API base followed by a fixed suffix.
            ut4.uri = Utils.nativeGetAPIBase() + ObfuscatedStrings.decode(8964377084190667140L)
            val properties = ReportSenderConfigBuilder.properties
            ut4.httpMethod.setValue(ut4, properties[3], HttpSender.Method.POST)
            ut4.basicAuthLogin.setValue(ut4, properties[1], ObfuscatedStrings.decode(8964376998291321220L))
            ut4.basicAuthPassword.setValue(ut4, properties[2], ObfuscatedStrings.decode(8964376976816484740L))
            // The timeouts 15000 and 20000 are stored as given; other properties keep their
            // builder values.
            ut4.connectionTimeout.setValue(ut4, properties[4], 15000)
            ut4.socketTimeout.setValue(ut4, properties[5], 20000)
            Unit
        }
        9 -> { p as String; Unit }
        10 -> {
            val scope = p as AlignmentScope
            // The first alignment line is the upper 32 bits of the packed measured size; the last
            // alignment line is set to 0.
            scope.setAlignment(AlignmentKeys.first, (scope.measuredSize().packed() shr 32).toInt())
            scope.setAlignment(AlignmentKeys.last, 0.0f)
            Unit
        }
        11 -> {
            val receiver = p as SemanticsReceiver
            // Marks the node with markerKey and a Unit value.
            receiver.set(SemanticsKeys.markerKey, Unit)
            Unit
        }
        12 -> { p as DrawingScope?; Unit }
        13 -> p as Long
        14 -> BiosManager.fromFlag(p as Boolean)
        15 -> BiosManager.fromMatch(p as MatchResult)
        16 -> BiosManager.fromName(p as String)
        17 -> {
            (p as ComposeNodeHandle).invalidate()
            Unit
        }
        18 -> { p as InputEventScope?; Unit }
        19 -> { p as InputEventScope?; Unit }
        20 -> {
            val context = (p as LocalAccessorScope).currentValue(LocalContext) as Context
            // Devices with the leanback feature get the TV style, and all others get the touch
            // style.
            if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                TouchStyleDefaults.style
            } else {
                TvStyleDefaults.style
            }
        }
        21 -> {
            val receiver = p as SemanticsReceiver?
            SemanticsHelpers.setRole(receiver, 0)
            Unit
        }
        22 -> CacheCleaner.transformSize(p as Long)
        23 -> CacheCleaner.filterSize(p as Long)
        24 -> { p as SemanticsReceiver?; Unit }
        25 -> {
            val gb = p as ParentSemanticsNode
            // Deactivates the node and invalidates its layout node's semantics; this kind always
            // returns false.
            gb.active = false
            NodeLookup.layoutNodeOf(gb).invalidateSemantics()
            false
        }
        26 -> {
            val receiver = p as SemanticsReceiver?
            SemanticsHelpers.setRole(receiver, RoleType.alternate)
            Unit
        }
        27 -> {
            toggleValue(p as Boolean)
        }
        28 -> {
            val context = p as Context
            // Builds a WebView with JavaScript and DOM storage enabled, mixed content mode 1
            // (MIXED_CONTENT_NEVER_ALLOW) and a DisclaimerWebViewClient. It starts loading the
            // disclaimer page before returning the view.
            val view = WebView(context)
            view.settings.javaScriptEnabled = true
            view.settings.domStorageEnabled = true
            view.settings.mixedContentMode = 1
            view.webViewClient = DisclaimerWebViewClient()
            view.loadUrl("https://coreapi.example/utils/disclaimer")
            view
        }
        else -> ConfigurationCollector.a(p as ConfigurationCollector.Prefix)
    }
}
