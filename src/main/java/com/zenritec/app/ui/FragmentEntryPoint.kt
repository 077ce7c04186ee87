package com.zenritec.app.ui

/** Marker annotation on the app's dialog fragments (no members). */
annotation class FragmentEntryPoint
