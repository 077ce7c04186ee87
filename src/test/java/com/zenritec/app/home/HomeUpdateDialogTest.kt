/*
 * Exercises the update dialogs HomeActivity shows, using the real activity and its
 * UpdateViewModel. openHome signs in, starts home and waits until the view model's start-up check
 * has finished. One test checks that an up-to-date app leaves the state idle. The other opens
 * settings, starts a check by hand and dismisses the Compose dialog it shows.
 */
package com.zenritec.app.home

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.vibox.play.R
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.livetv.LiveTvTestSupport
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.IdleState
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.ui.UpdateViewModel
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.util.UUID

/** The update dialogs over HomeActivity: its start-up check and the settings entry's check. */
@RunWith(RobolectricTestRunner::class)
class HomeUpdateDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // home opens at live TV, whose API client keeps the run's one server (it publishes the installed version)
    private val server = LiveTvTestSupport.start().also { AppContextStore.appContext = ApplicationProvider.getApplicationContext() }
    private lateinit var home: ActivityController<HomeActivity>

    @After
    fun stop() {
        // Moving the controller through pause, stop and destroy ends the activity each test
        // opened.
        home.pause().stop().destroy()
    }

    /** Home, once its start-up check has run to its end. */
    private fun openHome(): UpdateViewModel {
        // A random email gives each test its own account, since the live TV server is shared
        // across the run.
        HomeTestSupport.signIn(server, "dewi-${UUID.randomUUID()}@example.com")
        SocketManager.reset()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // A ViewModelProvider on the activity returns the same UpdateViewModel instance the
        // activity uses.
        val viewModel = ViewModelProvider(home.get())[UpdateViewModel::class.java]
        // The start-up check runs as a child job of viewModelScope; no children left means it has
        // finished.
        waitFor { viewModel.viewModelScope.coroutineContext[Job]!!.children.none() }
        return viewModel
    }

    @Test
    fun startUpCheckStaysQuietWhenTheAppIsUpToDate() {
        assertEquals(IdleState, openHome().updateState.value)
    }

    @Test
    fun settingsCheckShowsTheUpToDateDialogWhoseButtonClosesIt() {
        val viewModel = openHome()
        androidx.navigation.Navigation.findNavController(home.get(), R.id.main_fragemnt).navigate(R.id.navigation_setting)
        // A click before the listener is set would do nothing, so the test waits for one.
        waitFor { home.get().findViewById<View>(R.id.check_update)?.hasOnClickListeners() == true }
        home.get().findViewById<View>(R.id.check_update).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Aplikasi Sudah Terbaru").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Anda menggunakan versi terbaru.").assertExists()
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Aplikasi Sudah Terbaru").fetchSemanticsNodes().isEmpty() }
        // Pressing OK returns the state to IdleState.
        assertEquals(IdleState, viewModel.updateState.value)
    }
}
