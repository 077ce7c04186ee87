/*
 * Covers GameDownloadWorker and GamesViewModel against the test server. download enqueues the
 * worker as unique work named after the game, with the URL, file name, destination folder and
 * platform as input, and polls WorkManager until the work finishes. Files land in a platform and
 * game subfolder under the ROM folder. The server's store logs each ROM request as file, Range
 * header and status. Tests use that log to check resumed downloads and to show that listing and
 * search fetch no ROM.
 */
package com.zenritec.app.games

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zenritec.app.games.GamesTestEnv.waitUntil
import com.zenritec.app.ui.GamesLoadedState
import com.zenritec.app.ui.GamesViewModel
import com.zenritec.app.utils.workers.GameDownloadWorker
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppServer
import stubserver.GameRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [com.zenritec.app.Device.Network::class]) // the network is up for WorkManager
class GameDownloadRulesTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private lateinit var server: AppServer
    private lateinit var workManager: WorkManager
    private lateinit var folder: File

    @Before
    fun setUp() {
        server = GamesTestEnv.server()
        workManager = GamesTestEnv.workManager(context)
        folder = GamesTestEnv.romFolder(context)
    }

    /** Enqueues the worker as the detail screens do and waits for it to finish. */
    private fun download(url: String, name: String, platform: String = "Game Boy"): WorkInfo {
        val request = OneTimeWorkRequestBuilder<GameDownloadWorker>()
            .setInputData(workDataOf("GAME_URL" to url, "FILE_NAME" to name, "DESTINATION_URI" to folder.absolutePath, "PLATFORM_NAME" to platform))
            .build()
        // REPLACE keeps one unique work per game name, which oneUniqueWorkPerGame checks after two
        // runs.
        workManager.enqueueUniqueWork("download_game_$name", ExistingWorkPolicy.REPLACE, request)
        var info: WorkInfo? = null
        // get blocks on the future for the current info; the loop ends once the state is finished:
        // succeeded, failed or cancelled.
        waitUntil("work of $name") { info = workManager.getWorkInfoById(request.id).get(); info!!.state.isFinished }
        return info!!
    }

    private fun rom(file: String) = GameRoutes.store(server).roms[file]!!

    @Test
    fun resumesFromAPartialFileWithARangeRequest() {
        val partial = File(folder, "ViPlayGameRoms/Game Boy/Delta Adventure/Delta Adventure.gb")
        partial.parentFile!!.mkdirs()
        // The first 10,000 bytes of the real ROM make a partial file, so only the rest should be
        // fetched.
        partial.writeBytes(rom("gb-4.gb").copyOf(10_000))

        assertEquals(WorkInfo.State.SUCCEEDED, download(server.baseUrl() + "Games/Rom/gb-4.gb", "Delta Adventure").state)
        assertArrayEquals(rom("gb-4.gb"), partial.readBytes())
        // The log entry shows a Range request from byte 10000 answered with 206.
        assertTrue(GameRoutes.store(server).romRequests.contains("gb-4.gb|bytes=10000-|206"))
        // The notification ends at 100 %.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(shown.any { it.extras.getCharSequence("android.text").toString() == "Downloading... 100%" })
    }

    @Test
    fun extractsAZipIntoTheGameFolderAndDropsTheArchive() {
        assertEquals(WorkInfo.State.SUCCEEDED, download(server.baseUrl() + "Games/Rom/tiny-tanks.zip", "Tiny Tanks", "Nintendo").state)
        val gameFolder = File(folder, "ViPlayGameRoms/Nintendo/Tiny Tanks")
        // One file left, the ROM, under its own name (a plain folder's DocumentFile would add ".bin").
        val extracted = gameFolder.listFiles()!!.single()
        assertEquals("Tiny Tanks.nes", extracted.name)
        // GameRoutes.romBytes rebuilds the expected 40 KiB content, so no archive has to be read
        // here.
        assertArrayEquals(GameRoutes.romBytes("tiny-tanks.nes", 40 * 1024), extracted.readBytes())
    }

    @Test
    fun anUnreachableServerFailsTheDownload() {
        assertEquals(WorkInfo.State.FAILED, download("http://127.0.0.1:9/Games/Rom/x.gb", "Nowhere").state)
        // orEmpty also covers a game folder that was never created.
        assertTrue(File(folder, "ViPlayGameRoms/Game Boy/Nowhere").listFiles().orEmpty().isEmpty())
    }

    @Test
    fun aRomTheServerLacksFailsTheDownloadAndKeepsThePartialFile() {
        val partial = File(folder, "ViPlayGameRoms/Game Boy/Lost Adventure/Lost Adventure.gb")
        partial.parentFile!!.mkdirs()
        // A fill of 7s marks the partial file, so the test can see it stayed unchanged.
        partial.writeBytes(ByteArray(1_000) { 7 })

        assertEquals(WorkInfo.State.FAILED, download(server.baseUrl() + "Games/Rom/lost.gb", "Lost Adventure").state)
        assertArrayEquals(ByteArray(1_000) { 7 }, partial.readBytes())
    }

    @Test
    fun oneUniqueWorkPerGame() {
        download(server.baseUrl() + "Games/Rom/gb-5.gb", "Echo Adventure")
        download(server.baseUrl() + "Games/Rom/gb-5.gb", "Echo Adventure")
        assertEquals(1, workManager.getWorkInfosForUniqueWork("download_game_Echo Adventure").get().size)
    }

    @Test
    fun pagingStopsAtTheLastPageAndSearchFilters() {
        val vm = GamesViewModel()
        // The platform is chosen before loading, and on this server id "1" gives the title "Game
        // Boy".
        vm.platformId = "1"
        vm.loadGames(context, "")
        // The first page holds 20 games.
        waitUntil("page 1") { (vm.states.value as? GamesLoadedState)?.games?.size == 20 }
        assertEquals("Game Boy", (vm.states.value as GamesLoadedState).title)
        vm.loadMoreGames(context, "")
        // The second page adds 5 for a total of 25, and hasNextPage turns false, so paging stops
        // there.
        waitUntil("page 2") { (vm.states.value as? GamesLoadedState)?.games?.size == 25 && !vm.isLoading }
        assertFalse(vm.hasNextPage)
        val served = GameRoutes.store(server).romRequests.size
        // With no next page this starts nothing: isLoading stays false and the list keeps 25
        // games.
        vm.loadMoreGames(context, "")
        assertFalse(vm.isLoading)
        assertEquals(25, (vm.states.value as GamesLoadedState).games.size)

        vm.searchGames(context, "adventure")
        // "adventure" fills one page of 20, while "nova" narrows the list to a single game.
        waitUntil("search") { (vm.states.value as? GamesLoadedState)?.games?.size == 20 }
        vm.searchGames(context, "nova")
        waitUntil("search nova") { (vm.states.value as? GamesLoadedState)?.games?.map { it.name } == listOf("Nova Adventure") }
        // The log size is unchanged, so paging and search made no ROM request.
        assertEquals(served, GameRoutes.store(server).romRequests.size)
    }
}
