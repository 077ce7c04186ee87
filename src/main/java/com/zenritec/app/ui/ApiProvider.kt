package com.zenritec.app.ui

/** Gives the app's API service ([xxApi]) to the code that doesn't hold a repository (the time sync). */
object ApiProvider {
    @JvmStatic
    val xxApi: ApiService get() = AppContextStore.apiService()
}
