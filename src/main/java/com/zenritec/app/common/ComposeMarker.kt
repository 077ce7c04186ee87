package com.zenritec.app.common

/** Marker annotation on the radio screen's classes (no members). */
annotation class ComposeMarker
