/*
 * Tests UpdateViewModel against version data the stub server publishes. A higher version code
 * yields a changelog state, and a download through the system DownloadManager ends with the
 * installer being opened. Robolectric's DownloadManager only records requests, so the test fetches
 * the APK itself, writes it to the request's destination and marks the download successful. With
 * the server's default data, the check gives NoUpdateState instead.
 */
package com.zenritec.app.home

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.ui.NoUpdateState
import com.zenritec.app.ui.UpdateViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppServer
import stubserver.SettingsRoutes
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val server: AppServer = HomeTestSupport.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = server.stop()

    @Test
    fun newerVersionShowsItsChangelogAndTheDownloadedApkOpensTheInstaller() {
        // The version code is set above the installed app's so the check reports an update.
        SettingsRoutes.state(server).versionCode = 1000113
        SettingsRoutes.state(server).changelog = "New player controls"
        val vm = UpdateViewModel(app)
        vm.checkForUpdate()
        waitFor { vm.updateState.value is UpdateViewModel.DownloadStateBase.ChangelogState }
        val found = vm.updateState.value as UpdateViewModel.DownloadStateBase.ChangelogState
        assertEquals("New player controls", found.info.changelog)
        assertTrue(found.canDownload)

        vm.startDownload(app)
        val dm = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(dm).requestCount)
        // Request ids 0 to 10 are scanned for the enqueued one; firstNotNullOf throws if none is
        // found.
        val request = shadowOf((0L..10L).firstNotNullOf { shadowOf(dm).getRequest(it) })
        // The system's download: the served APK lands at the request's destination.
        val apk = File(request.destination.path!!)
        apk.parentFile!!.mkdirs()
        // The bytes come from the stub server at the request's URI and are compared with the
        // served APK at the end.
        apk.writeBytes(URL(request.uri.toString()).readBytes())
        request.status = DownloadManager.STATUS_SUCCESSFUL

        var started: Intent? = null
        waitFor { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("application/vnd.android.package-archive", started!!.type)
        // The installer receives a content URI from the app's FileProvider rather than a file
        // path.
        assertEquals("com.vibox.play.fileprovider", started!!.data!!.authority)
        assertArrayEquals(SettingsRoutes.state(server).apk, apk.readBytes())
    }

    @Test
    fun sameVersionIsNoUpdate() {
        val vm = UpdateViewModel(app)
        vm.checkForUpdate()
        // The server's defaults are left unchanged; if the state never becomes NoUpdateState,
        // waitFor times out and the test fails.
        waitFor { vm.updateState.value == NoUpdateState }
    }

    @Test
    fun onlyWebLinksCanBeDownloaded() {
        // parseLink returns null for a non-web scheme and for an empty string; an http link
        // parses, with its host.
        assertNull(UpdateViewModel.parseLink("ftp://example.org/app.apk"))
        assertNull(UpdateViewModel.parseLink(""))
        assertEquals("localhost", UpdateViewModel.parseLink("http://localhost:1/a.apk")!!.host)
    }
}
