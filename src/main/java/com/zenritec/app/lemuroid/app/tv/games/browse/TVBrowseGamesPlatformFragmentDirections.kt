/*
 * Builds the navigation action that leads from the TV platform screen to its games list, carrying
 * the chosen platform id and name as Bundle arguments.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.os.Bundle
import com.vibox.play.R
import androidx.navigation.NavDirections as ActionArguments

// Navigation directions khusus untuk TV

class TVBrowseGamesPlatformFragmentDirections private constructor() {
    companion object {
        fun actionPlatformToGamesList(platformId: String, platformName: String): ActionArguments {
            return ActionPlatformToGamesList(platformId, platformName)
        }
    }

    data class ActionPlatformToGamesList(
        val platformId: String,
        val platformName: String
    ) : ActionArguments {
        override val actionId = R.id.action_platform_to_games_list
        /**
         * The Bundle is rebuilt on each read; "platform_id" and "platform_name" are the keys the
         * destination has to read these values under.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("platform_id", platformId)
                putString("platform_name", platformName)
            }
    }
}
