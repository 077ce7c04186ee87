package com.zenritec.app.games

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zenritec.app.games.GamesTestEnv.waitUntil
import com.zenritec.app.lemuroid.app.mobile.feature.downloads.DownloadManagerScreen
import com.zenritec.app.ui.DownloadStateHelper
import com.zenritec.app.utils.workers.GameDownloadWorker
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application keeps the app's own Application class out of these tests, so the server, the
 * app context and WorkManager all come from setUp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [com.zenritec.app.Device.Network::class]) // the network is up for WorkManager
class PhoneDownloadManagerScreenTest {
    /**
     * The bare ComponentActivity is the Context for WorkManager and the preferences, and it also
     * hosts setContent.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        // server() sets the API base property, the app context and Device first; workManager()
        // then installs a new in-memory WorkManager for this test.
        GamesTestEnv.server()
        workManager = GamesTestEnv.workManager(compose.activity)
    }

    @Test
    fun finishedDownloadIsListed() {
        // Returns the same lazily started server and only re-applies the property and context;
        // here it is needed for its base URL.
        val server = GamesTestEnv.server()
        val folder = GamesTestEnv.romFolder(compose.activity)
        val request = OneTimeWorkRequestBuilder<GameDownloadWorker>()
            .setInputData(workDataOf("GAME_URL" to server.baseUrl() + "Games/Rom/gb-6.gb", "FILE_NAME" to "Falcon Adventure",
                "DESTINATION_URI" to folder.absolutePath, "PLATFORM_NAME" to "Game Boy"))
            .addTag("download_queue").addTag("FILE||Falcon Adventure").build()
        // REPLACE drops any earlier work under this name; the wait then polls until the state is
        // SUCCEEDED, FAILED or CANCELLED, idling the main looper between polls.
        workManager.enqueueUniqueWork("download_game_Falcon Adventure", ExistingWorkPolicy.REPLACE, request)
        waitUntil("download") { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }

        // The screen is set only after the work has ended, so its first load must already show the
        // finished row as "Completed".
        compose.setContent { DownloadManagerScreen() }
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Falcon Adventure")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Completed").assertExists()
    }

    @Test
    fun pausedDownloadIsRetriedThenRemoved() {
        // The folder preference is set even though this request's destination is "/nowhere"; the
        // retried run must still end as "Completed".
        GamesTestEnv.romFolder(compose.activity)
        val url = GamesTestEnv.server().baseUrl() + "Games/Rom/gb-8.gb"
        val request = OneTimeWorkRequestBuilder<GameDownloadWorker>()
            .setInputData(workDataOf("GAME_URL" to url, "FILE_NAME" to "Hawk Adventure", "DESTINATION_URI" to "/nowhere", "PLATFORM_NAME" to "Game Boy"))
            .addTag("download_queue").addTag("URL||$url").addTag("FILE||Hawk Adventure").addTag("PLATFORM||Game Boy").build()
        // result.get() blocks until the work is stored, so pauseGame finds it under its unique
        // name.
        workManager.enqueueUniqueWork("download_game_Hawk Adventure", ExistingWorkPolicy.REPLACE, request).result.get()
        DownloadStateHelper.pauseGame(compose.activity, "download_game_Hawk Adventure", "Hawk Adventure")

        compose.setContent { DownloadManagerScreen() }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Cancelled")).fetchSemanticsNodes().isNotEmpty() }
        // Retry has to start the download again; the wait allows 15 seconds for it to reach
        // "Completed".
        compose.onNodeWithText("Retry").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Completed")).fetchSemanticsNodes().isNotEmpty() }
        // Remove must drop the row, after which the screen's empty text "No downloads" shows.
        compose.onNodeWithText("Remove").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Hawk Adventure")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("No downloads").assertExists()
    }
}
