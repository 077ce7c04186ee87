/*
 * Builds the navigation action from the games list to a game's detail screen. The action carries
 * the game data and platform strings under "game_data" and "game_platform".
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.os.Bundle
import androidx.navigation.NavDirections as ActionArguments

/**
 * The private constructor leaves the class as a holder for the nested action and its factory.
 */
public class TVBrowseGamesListFragmentDirections private constructor() {
  public data class ActionGamesListToDetail(
    public val gameData: String,
    public val gamePlatform: String
  ) : ActionArguments {
    override val actionId: Int = com.vibox.play.R.id.action_games_list_to_detail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("game_data", this.gameData)
        result.putString("game_platform", this.gamePlatform)
        return result
      }
  }

  companion object {
    public fun actionGamesListToDetail(gameData: String, gamePlatform: String): ActionArguments =
        ActionGamesListToDetail(gameData, gamePlatform)
  }
}
