/*
 * Converts the platform id and platform name between a navigation Bundle or SavedStateHandle and a
 * typed value. toBundle and toSavedStateHandle write both values under "platform_id" and
 * "platform_name". fromBundle and fromSavedStateHandle read the same keys back, so each pair
 * round-trips. Both readers throw IllegalArgumentException for a missing key or a null value and
 * never return a partial object.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle

/**
 * Both fields are non-null Strings, but a Bundle or handle can store null, so the readers below
 * check each value before building the object.
 */
data class TVBrowseGamesListFragmentArgs(
  val platformId: String,
  val platformName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("platform_id", this.platformId)
    result.putString("platform_name", this.platformName)
    return result
  }


  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // value first, key second
    result.set("platform_id", this.platformId)
    result.set("platform_name", this.platformName)
    return result
  }


  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TVBrowseGamesListFragmentArgs {
      bundle.setClassLoader(TVBrowseGamesListFragmentArgs::class.java.getClassLoader())
      val __platformId : String?
      if (bundle.containsKey("platform_id")) {
        __platformId = bundle.getString("platform_id")
        if (__platformId == null) {
          throw IllegalArgumentException("Argument \"platform_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"platform_id\" is missing and does not have an android:defaultValue")
      }
      val __platformName : String?
      if (bundle.containsKey("platform_name")) {
        __platformName = bundle.getString("platform_name")
        if (__platformName == null) {
          throw IllegalArgumentException("Argument \"platform_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"platform_name\" is missing and does not have an android:defaultValue")
      }
      // Reaching this line means both values were present and non-null, so the smart-cast Strings
      // fill the non-null constructor parameters.
      return TVBrowseGamesListFragmentArgs(__platformId, __platformName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TVBrowseGamesListFragmentArgs {
      val __platformId : String?
      if (savedStateHandle.contains("platform_id")) {
        __platformId = savedStateHandle["platform_id"]
        if (__platformId == null) {
          throw IllegalArgumentException("Argument \"platform_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"platform_id\" is missing and does not have an android:defaultValue")
      }
      val __platformName : String?
      if (savedStateHandle.contains("platform_name")) {
        __platformName = savedStateHandle["platform_name"]
        if (__platformName == null) {
          throw IllegalArgumentException("Argument \"platform_name\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"platform_name\" is missing and does not have an android:defaultValue")
      }
      // On success this gives the same object toSavedStateHandle was built from, for example
      // platformId "3" and platformName "Arcade".
      return TVBrowseGamesListFragmentArgs(__platformId, __platformName)
    }
  }
}
