package com.zenritec.app.miniyoutube

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.lifecycle.ViewModelProvider
import com.zenritec.app.ui.HomeViewModel2
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase
import com.zenritec.app.ui.ComposableLambda2
import com.zenritec.app.ui.ComposeHost
import com.zenritec.app.ui.TvContentFactory
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "television")
class MiniYoutubeTvTest {
    private val server = AppServer.start()

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun stop() {
        MiniYoutubeDatabase.reset()
        ViewModelProvider(compose.activity)[HomeViewModel2::class.java].getApplication<Application>().deleteDatabase(MiniYoutubeDatabase.NAME)
        server.stop()
    }

    @Test
    fun tvScreenOpensWithTheRailAndTheFeed() {
        // As MiniYoutubeTVActivity.onCreate sets it.
        compose.runOnUiThread {
            ComposeHost.setContent(compose.activity, ComposableLambda2(TvContentFactory(compose.activity, 0), true, -265347978))
        }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Trending Indonesia Minggu Ini")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("miniyt_tv").assertExists()
    }
}
