/*
 * Starts PlayerTVActivity the way the live TV screen leaves it. A channel fetched from the
 * repository, with its link decrypted, is saved as JSON under "channel_data" in the
 * "channel_prefs" preferences, and the activity plays it right after setup. The first test checks
 * several things: Media3 gets the plain stream URL, reaches STATE_READY without an error and hides
 * the loading container. Then the next button moves to ch-2, loads its stream and makes ch-2 what
 * PlayerTVActivity.lastChannel returns. The second test opens the channel list panel and switches
 * to the other channel of the playing channel's category. Both tests end the activity through
 * pause, stop and destroy.
 */
package com.zenritec.app.livetv

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.Device
import com.zenritec.app.common.LiveTVRepository
import com.zenritec.app.screens.activities.PlayerTVActivity
import com.zenritec.app.ui.ChannelCipher
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [Device.Display::class])
class PlayerTVActivityTest {
    private val server: AppServer = LiveTvTestSupport.start()

    /**
     * The plain playlist URL the server gives for a channel, for example base URL +
     * LiveTV/stream/ch-1/playlist.m3u8.
     */
    private fun streamOf(id: String) = server.baseUrl() + "LiveTV/stream/$id/playlist.m3u8"

    @Test
    fun playerPlaysTheDecryptedStreamAndNextMovesToTheNextChannel() {
        // The last channel chosen, as the live TV screen leaves it for the player.
        val chosen = runBlocking { LiveTVRepository.getInstance().getChannelDetail("ch-1") }.getOrThrow()
        // Only the link is replaced; the rest of the detail is saved as fetched.
        val resolved = chosen.copy(link = ChannelCipher.decrypt(chosen.link))
        // commit writes synchronously, so the preference is in place when setup creates the
        // activity.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("channel_prefs", Context.MODE_PRIVATE)
            .edit().putString("channel_data", Gson().toJson(resolved)).commit()

        val controller = Robolectric.buildActivity(PlayerTVActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(streamOf("ch-1"), activity.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The stream plays: the player gets ready and its first frame ends the loading bar.
        val states = ArrayList<Int>()
        // Records every playback state change from here on; the wait below then looks for
        // STATE_READY among them.
        activity.player!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) { states += state }
        })
        // Each round advances the main looper's clock by 20 ms, so the player's timed work on that
        // looper runs. The loop ends when isLoading turns false.
        LiveTvTestSupport.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); !activity.isLoading }
        assertTrue(Player.STATE_READY in states)
        assertNull(activity.player!!.playerError)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingContainer).visibility)

        // The channel change shows through the view model's currentChannel, which the test waits
        // on before reading the new media item.
        activity.findViewById<View>(R.id.nextButton).performClick()
        LiveTvTestSupport.waitFor { activity.channelViewModel.currentChannel.value?.id == "ch-2" }
        assertEquals(streamOf("ch-2"), activity.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The channel now playing is the one remembered for next time.
        assertEquals("ch-2", PlayerTVActivity.lastChannel(activity)!!.id)
        // Ends the activity through its lifecycle before the next test builds another.
        controller.pause().stop().destroy()
    }

    @Test
    fun channelListPanelSwitchesToTheChosenChannel() {
        // The playing channel ch-4 decides which category the panel opens on.
        val chosen = runBlocking { LiveTVRepository.getInstance().getChannelDetail("ch-4") }.getOrThrow()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("channel_prefs", Context.MODE_PRIVATE)
            .edit().putString("channel_data", Gson().toJson(chosen.copy(link = ChannelCipher.decrypt(chosen.link)))).commit()
        val controller = Robolectric.buildActivity(PlayerTVActivity::class.java).setup()
        val activity = controller.get()

        // The button adds the panel as a fragment tagged LiveTVChannelListFragment. Its view comes
        // after the looper runs, hence the wait.
        activity.findViewById<View>(R.id.channelButton).performClick()
        LiveTvTestSupport.waitFor { activity.supportFragmentManager.findFragmentByTag("LiveTVChannelListFragment")?.view != null }
        val panel = activity.supportFragmentManager.findFragmentByTag("LiveTVChannelListFragment")!!.requireView()
        val channels = panel.findViewById<RecyclerView>(R.id.channelTvRv)
        // The panel opens on the playing channel's category (Sport) and lists its channels.
        LiveTvTestSupport.waitFor { channels.adapter?.itemCount == 2 && channels.findViewHolderForAdapterPosition(1) != null }
        // Position 1 of the two listed channels is ch-5, as the next wait confirms.
        channels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        LiveTvTestSupport.waitFor { activity.channelViewModel.currentChannel.value?.id == "ch-5" }
        // The player now has ch-5's plain stream.
        assertEquals(streamOf("ch-5"), activity.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        controller.pause().stop().destroy()
    }
}
