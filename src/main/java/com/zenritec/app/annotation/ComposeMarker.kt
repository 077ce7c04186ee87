package com.zenritec.app.annotation

/** Marker annotation on the radio repository (no members). */
annotation class ComposeMarker
