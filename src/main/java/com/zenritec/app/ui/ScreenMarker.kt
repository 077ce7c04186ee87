package com.zenritec.app.ui

/** Marker annotation on the app's screens (no members). */
annotation class ScreenMarker
