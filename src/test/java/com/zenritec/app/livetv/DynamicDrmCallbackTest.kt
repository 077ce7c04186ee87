/*
 * Checks that DynamicDrmCallback recovers from a stale licence URL. The test fetches channel ch-6
 * twice, so the URL decrypted from the first answer's drm_key is out of date. It then builds the
 * callback with that URL and runs a ClearKey key request through it. The licence that comes back
 * must hold the requested key id and the content key LiveTvRoutes gives for ch-6. The callback
 * must also have reported a different URL through its last lambda and kept that URL as licenseUrl.
 */
package com.zenritec.app.livetv

import androidx.media3.common.C
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import com.google.gson.JsonParser
import com.zenritec.app.common.LiveTVRepository
import com.zenritec.app.ui.ChannelCipher
import com.zenritec.app.ui.DynamicDrmCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppServer
import stubserver.LiveTvRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DynamicDrmCallbackTest {
    private val server: AppServer = LiveTvTestSupport.start()

    @Test
    fun staleLicenceUrlIsRenewedThroughTheChannelDetail() {
        val first = runBlocking { LiveTVRepository.getInstance().getChannelDetail("ch-6") }.getOrThrow()
        val staleUrl = ChannelCipher.decrypt(first.drm_key)!!
        // A later answer for the channel gives a new licence token: the first URL no longer works.
        runBlocking { LiveTVRepository.getInstance().getChannelDetail("ch-6") }.getOrThrow()
        var renewed: String? = null
        // The fourth argument gives the channel id ch-6. The last lambda stores the first value it
        // is handed in renewed, so the assertions can compare it with the stale URL.
        val callback = DynamicDrmCallback(DefaultHttpDataSource.Factory(), staleUrl, first.drm_headers, { "ch-6" }, { url, _, _ -> renewed = url })

        // The request body is a ClearKey JSON request for one key id, and its licence server URL
        // is empty. The callback therefore has to use the URL it holds.
        val licence = callback.executeKeyRequest(C.CLEARKEY_UUID, ExoMediaDrm.KeyRequest("""{"kids":["a2lkMQ"],"type":"temporary"}""".toByteArray(), ""))
        // The licence is parsed as ClearKey JSON, and the first entry of its keys array is read.
        val key = JsonParser.parseString(String(licence)).asJsonObject.getAsJsonArray("keys")[0].asJsonObject
        assertEquals("a2lkMQ", key.get("kid").asString)
        assertEquals(LiveTvRoutes.contentKey("ch-6", "a2lkMQ"), key.get("k").asString)
        assertNotEquals(staleUrl, renewed)
        assertEquals(renewed, callback.licenseUrl)
    }
}
