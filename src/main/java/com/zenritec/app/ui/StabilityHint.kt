package com.zenritec.app.ui

/** Marker annotation carried by StabilityMarker, StabilityMarkerInterface; it declares no members. */
annotation class StabilityHint
