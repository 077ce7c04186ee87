package com.zenritec.app.ui

/** Marker annotation on the application class (no members). */
annotation class AppEntryPoint
