/*
 * Robolectric tests of MoreMoviesViewModel searching titles and paging one category through a
 * plugin installed from the local server's catalogue. Before each test a version "1" plugin build
 * is published, the repository index is fetched and its first plugin is installed. After each test
 * all plugins are deleted, extractors are unregistered and the server stops, so every test starts
 * from a single freshly installed source. The view model delivers its state on the main looper,
 * which titles idles before it reads.
 */
package com.zenritec.app.plugins

import com.zenritec.app.App
import com.zenritec.app.ui.EmptyState
import com.zenritec.app.ui.MoreMoviesViewModel
import com.zenritec.plugin.api.ExtractorManager
import com.zenritec.plugin.api.OperatingItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.AppServer

/** Search and "see all" of a category, through the plugin installed from the server stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class MovieBrowseTest {
    private lateinit var server: AppServer

    @Before
    fun start() = runBlocking {
        server = AppServer.start()
        StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "1"), "1")
        val repository = PluginRepository()
        assertTrue(repository.installPlugin(repository.fetchRepository(server.baseUrl() + "plugins/repo.json")!!.plugins[0], App.instance))
    }

    @After
    fun stop() {
        PluginManager.deleteAllPlugins()
        ExtractorManager.unregisterAll()
        server.stop()
    }

    private fun titles(vm: MoreMoviesViewModel): List<String> {
        // Idling the main looper lets the view model's posted result land; the cast then fails the
        // test if the state is anything but LoadedState.
        ShadowLooper.idleMainLooper()
        return (vm.uiState.value as MoreMoviesViewModel.SearchStateResult.LoadedState).items.map { it.title }
    }

    @Test
    fun searchFindsByTitleOrGenreAndNothingIsEmpty() {
        val vm = MoreMoviesViewModel()
        vm.search("night")
        assertEquals(listOf("Night Courier"), titles(vm))
        vm.search("zzz")
        ShadowLooper.idleMainLooper()
        // A query that matches nothing leaves the EmptyState object, compared by equality.
        assertEquals(EmptyState, vm.uiState.value)
    }

    @Test
    fun categoryPagesUntilTheSourceHasNoMore() {
        val vm = MoreMoviesViewModel()
        // The category is passed as an OperatingItem whose "action" fields select the Action
        // subjects.
        vm.load(OperatingItem("SUBJECTS_MOVIE", "Action", null, null, null, 1, "action", null, "action", null))
        assertEquals(listOf("Iron Valley", "Night Courier"), titles(vm))
        assertFalse(vm.isCurrentPageListLastPage())
        vm.loadNextPage()
        // The second page appends its one title after the first page's two.
        assertEquals(listOf("Iron Valley", "Night Courier", "Red Signal"), titles(vm))
        assertTrue(vm.isCurrentPageListLastPage())
        vm.loadNextPage()
        // A further loadNextPage after the last page adds nothing, so the size stays at 3.
        assertEquals(3, titles(vm).size)
    }
}
