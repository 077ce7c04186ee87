package com.zenritec.app.common

import androidx.lifecycle.ViewModel

/** The view model of one live TV screen; its data lives in the activity's MovieCatalogViewModel. */
class LiveTVScreenViewModel : ViewModel()
