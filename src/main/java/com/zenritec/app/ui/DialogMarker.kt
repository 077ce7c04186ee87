package com.zenritec.app.ui

/** Marker annotation on the app's dialogs (no members). */
annotation class DialogMarker
