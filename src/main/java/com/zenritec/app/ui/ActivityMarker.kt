package com.zenritec.app.ui

/** Marker annotation on the app's activities (no members). */
annotation class ActivityMarker
