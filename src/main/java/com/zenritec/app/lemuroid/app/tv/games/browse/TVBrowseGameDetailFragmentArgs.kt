/*
 * Holds the two required string arguments of a TV game detail screen, game data and platform, and
 * converts them to and from a Bundle or a SavedStateHandle. Each write method and its matching
 * reader use the keys "game_data" and "game_platform", so a value written by one is read back by
 * the other. Both readers check each key first for presence and then for a null value, and throw
 * IllegalArgumentException on either failure, so every returned instance holds two non-null
 * strings.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.os.Bundle
import androidx.navigation.NavArgs as ArgsHolder
import androidx.annotation.Keep as StableType
import androidx.annotation.NonNull as NeverNull
import androidx.lifecycle.SavedStateHandle as StateHandle

@StableType
data class TVBrowseGameDetailFragmentArgs(
    @NeverNull val gameData: String,
    @NeverNull val gamePlatform: String
) : ArgsHolder {
    @NeverNull
    fun toBundle(): Bundle {
        // These keys must match the ones fromBundle reads, or the arguments will not survive a
        // round trip.
        val result = Bundle()
        result.putString("game_data", this.gameData)
        result.putString("game_platform", this.gamePlatform)
        return result
    }

    @NeverNull
    fun toSavedStateHandle(): StateHandle {
        val result = StateHandle()
        // The handle's setter takes the value first, then the key.
        result.set("game_data", this.gameData)
        result.set("game_platform", this.gamePlatform)
        return result
    }

    @NeverNull
    override fun toString(): String {
        return "TVBrowseGameDetailFragmentArgs(gameData=$gameData, gamePlatform=$gamePlatform)"
    }

    companion object {
        @JvmStatic
        @NeverNull
        fun fromBundle(@NeverNull bundle: Bundle): TVBrowseGameDetailFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = TVBrowseGameDetailFragmentArgs::class.java.classLoader
            // Presence and null are checked separately: a key stored with a null value passes this
            // check and is rejected by the next one.
            if (!bundle.containsKey("game_data")) {
                throw IllegalArgumentException("Required argument \"game_data\" is missing and does not have an android:defaultValue")
            }
            val gameData = bundle.getString("game_data")
            if (gameData == null) {
                throw IllegalArgumentException("Argument \"game_data\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("game_platform")) {
                throw IllegalArgumentException("Required argument \"game_platform\" is missing and does not have an android:defaultValue")
            }
            val gamePlatform = bundle.getString("game_platform")
            if (gamePlatform == null) {
                throw IllegalArgumentException("Argument \"game_platform\" is marked as non-null but was passed a null value.")
            }
            return TVBrowseGameDetailFragmentArgs(gameData, gamePlatform)
        }

        @JvmStatic
        @NeverNull
        fun fromSavedStateHandle(@NeverNull savedStateHandle: StateHandle): TVBrowseGameDetailFragmentArgs {
            if (!savedStateHandle.contains("game_data")) {
                throw IllegalArgumentException("Required argument \"game_data\" is missing and does not have an android:defaultValue")
            }
            // get returns null both for a missing key and for a stored null, and the contains
            // check above tells these cases apart.
            val gameData = savedStateHandle.get<String>("game_data") as String?
            if (gameData == null) {
                throw IllegalArgumentException("Argument \"game_data\" is marked as non-null but was passed a null value")
            }
            if (!savedStateHandle.contains("game_platform")) {
                throw IllegalArgumentException("Required argument \"game_platform\" is missing and does not have an android:defaultValue")
            }
            val gamePlatform = savedStateHandle.get<String>("game_platform") as String?
            if (gamePlatform == null) {
                throw IllegalArgumentException("Argument \"game_platform\" is marked as non-null but was passed a null value")
            }
            // Fields are passed in declaration order, gameData then gamePlatform.
            return TVBrowseGameDetailFragmentArgs(gameData, gamePlatform)
        }
    }
}
