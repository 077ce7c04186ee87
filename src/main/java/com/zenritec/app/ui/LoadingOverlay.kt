package com.zenritec.app.ui

/** The loading overlay of a screen (the loading dialog's handle). */
typealias LoadingOverlay = DialogCallbacks

/** A view model of the mini YouTube screens. */
typealias MiniYoutubeViewModel = androidx.lifecycle.ViewModel
