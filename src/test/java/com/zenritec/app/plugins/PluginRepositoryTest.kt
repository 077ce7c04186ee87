/*
 * Tests PluginRepository and PluginManager against a fresh AppServer started in start() before
 * each test. A plugin file is built and published, then its catalogue is fetched and installed.
 * The tests check the loaded source, its extractors, update detection, auto-fetch, the splash
 * download and the refusal of broken files. After each test every plugin is deleted, every
 * extractor unregistered and the server stopped, because PluginManager and ExtractorManager hold
 * process-wide state.
 */
package com.zenritec.app.plugins

import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.App
import com.zenritec.plugin.api.ExtractorManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
class PluginRepositoryTest {
    private lateinit var server: AppServer
    /**
     * A getter rather than a stored value, so it always reads the current test's server address.
     */
    private val repoUrl get() = server.baseUrl() + "plugins/repo.json"

    @Before
    fun start() {
        // Sends Robolectric's log output to standard output.
        org.robolectric.shadows.ShadowLog.stream = System.out
        server = AppServer.start()
    }

    @After
    fun stop() {
        PluginManager.deleteAllPlugins()
        ExtractorManager.unregisterAll()
        server.stop()
    }

    @Test
    fun catalogueListsPublishedPluginAndInstallLoadsItsSource() = runBlocking {
        StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "1"), "1")
        val repository = PluginRepository()
        val manifest = repository.fetchRepository(repoUrl)!!
        // The catalogue must list exactly one plugin, with the expected id.
        assertEquals(listOf(StubPluginFile.ID), manifest.plugins.map { it.id })

        val progress = mutableListOf<Long>()
        // The callback receives the bytes done so far; its last value must equal the catalogue's
        // file size, so the whole file was reported.
        assertTrue(repository.installPlugin(manifest.plugins[0], App.instance) { done, _ -> progress += done })
        assertEquals(manifest.plugins[0].fileSize, progress.last())
        val source = PluginManager.getActiveSource()!!
        assertEquals("Stub Movies", source.sourceInfo.name)
        // The plugin's class came from the downloaded file, not from the app.
        assertTrue(source.javaClass.classLoader !== App::class.java.classLoader)
        val feed = source.getHomeFeed(1)!!
        assertEquals(listOf("Action", "Drama", "Series"), feed.categories!!.map { it.title })
        // Installing also registers the plugin's extractor, under exactly this one name.
        assertEquals(listOf("StubEmbed"), ExtractorManager.getRegisteredNames())

        // A newer version in the catalogue is an update; the installed one is not.
        assertTrue(repository.checkUpdates(manifest).isEmpty())
        StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "2"), "2")
        // After version 2 is published and the catalogue refetched, there is exactly one update,
        // and it is version 2.
        assertEquals(listOf("2"), repository.checkUpdates(repository.fetchRepository(repoUrl)!!).map { it.version })
    }

    @Test
    fun autoFetchInstallsFromTheSavedRepositoryAndTakesOnlyNewerVersions() = runBlocking {
        PluginManager.preferences.addRepositoryUrl(repoUrl)
        StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "2"), "2")
        // Auto-fetch reads the saved repository URL and installs the version it finds there, here
        // 2.
        PluginManager.autoFetchAndInstallPlugins()
        assertEquals("2", PluginManager.preferences.getInstalledPlugins()[StubPluginFile.ID]!!.version)

        StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "1"), "1")
        // Version 1 is now older than the installed plugin, so auto-fetch must leave the loaded
        // plugin at version 2.
        PluginManager.autoFetchAndInstallPlugins()
        assertEquals("2", PluginManager.getLoadedPlugins().single().info.version)

        // Reload from the files on disk brings the same plugin back.
        PluginManager.reloadAllPlugins()
        // Reloading from disk yields the plugin's two sources, in this order.
        assertEquals(listOf("Stub Movies", "Stub Movies Mirror"), PluginManager.getAllSources().map { it.sourceInfo.name })
    }

    @Test
    fun splashDownloadsTheCatalogueAndTheNextLoadRegistersTheSource() = runBlocking {
        PluginManager.preferences.addRepositoryUrl(repoUrl)
        StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "3"), "3")
        val progress = mutableListOf<Float>()
        // The splash download reports fractional progress that must end at 1.0.
        assertTrue(com.zenritec.app.ui.SplashPluginDownloader.downloadPlugins { progress += it })
        assertEquals(1.0f, progress.last())
        // Downloading alone loads nothing; the plugin appears only after loadAllPlugins.
        assertEquals(emptyList<Any>(), PluginManager.getLoadedPlugins())
        PluginManager.loadAllPlugins()
        assertEquals("3", PluginManager.getLoadedPlugins().single().info.version)
    }

    @Test
    fun brokenPluginFilesAreRefused() = runBlocking {
        val repository = PluginRepository()
        // A file lacking the entry-class entry, and then arbitrary bytes, must each fail to
        // install.
        StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "1", withEntry = false), "1")
        assertFalse(repository.installPlugin(repository.fetchRepository(repoUrl)!!.plugins[0], App.instance))
        StubPluginFile.publish(server.baseUrl(), "not a plugin".toByteArray(), "1")
        assertFalse(repository.installPlugin(repository.fetchRepository(repoUrl)!!.plugins[0], App.instance))
        // Neither failed install may leave a source behind or a file in the plugin directory.
        assertTrue(PluginManager.getAllSources().isEmpty())
        assertTrue(PluginManager.getPluginDir().listFiles()!!.isEmpty())
        // Fetching a catalogue URL that does not exist returns null.
        assertNull(repository.fetchRepository(server.baseUrl() + "plugins/none.json"))
        assertNotNull(ApplicationProvider.getApplicationContext())
    }
}
