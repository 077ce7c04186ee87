package com.zenritec.app.ui

/** Marker annotation on other annotations (no members). */
annotation class MetaMarker
