package com.zenritec.app.ui

/** Marker annotation on screens started from navigation (no members). */
annotation class EntryPointMarker
