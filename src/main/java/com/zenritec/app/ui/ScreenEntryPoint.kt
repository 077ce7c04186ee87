package com.zenritec.app.ui

/** Marker annotation on the settings' bottom-sheet screens (no members). */
annotation class ScreenEntryPoint
