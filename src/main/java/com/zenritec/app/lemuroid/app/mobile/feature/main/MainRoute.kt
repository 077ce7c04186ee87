package com.zenritec.app.lemuroid.app.mobile.feature.main

import com.vibox.play.R

/** The destinations of the phone main screen; [parent] is where the top bar's back arrow returns. */
enum class MainRoute(val route: String, val titleId: Int, val parent: MainRoute? = null) {
    HOME("home", R.string.lemuroid_title_home),
    FAVORITES("favorites", R.string.lemuroid_title_favorites),
    SEARCH("search", R.string.lemuroid_title_search),
    SYSTEMS("systems", R.string.lemuroid_title_systems),
    SYSTEM_GAMES("systems/{metaSystemId}", R.string.lemuroid_title_games, SYSTEMS),
    SETTINGS("settings", R.string.lemuroid_title_settings, HOME),
    SETTINGS_ADVANCED("settings/advanced", R.string.lemuroid_title_settings_advanced, SETTINGS),
    SETTINGS_BIOS("settings/bios", R.string.lemuroid_title_settings_bios, SETTINGS),
    SETTINGS_CORES_SELECTION("settings/cores_selection", R.string.lemuroid_title_settings_cores_selection, SETTINGS),
    SETTINGS_INPUT_DEVICES("settings/input_devices", R.string.lemuroid_title_settings_input_devices, SETTINGS),
    SETTINGS_SAVE_SYNC("settings/save_sync", R.string.lemuroid_title_settings_save_sync, SETTINGS),
    ;

    companion object {
        fun findByRoute(route: String): MainRoute? = entries.firstOrNull { it.route == route }
    }
}
