package com.zenritec.app.common

import android.content.Intent
import android.widget.Toast
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.screens.activities.PlayerTVActivity
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Plays a channel chosen on the phone's live TV screen (kind 10): its detail is asked of the server (which
 * refuses what the account may not watch), its link decrypted, the channel remembered as the last one
 * ("channel_prefs"/"channel_data") and the player opened on it.
 */
class ChannelLaunchTask(
    val fragment: LiveTVFragment,
    val channel: ChannelByCategory,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.requireContext()
        val repository = LiveTVRepository.getInstance()
        val result = repository.openChannel(context, repository.getChannelDetail(channel.id))
        (fragment.activity as? HomeActivity)?.getSession()?.dismiss()
        val resolved = result.getOrElse {
            Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
            return
        }
        fragment.liveTVViewModel.currentChannel.value = resolved
        fragment.startActivity(Intent(context, PlayerTVActivity::class.java))
    }
}
