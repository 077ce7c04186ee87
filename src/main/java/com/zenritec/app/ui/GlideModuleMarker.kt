package com.zenritec.app.ui

/** Marker annotation on the app's Glide module (no members). */
annotation class GlideModuleMarker
