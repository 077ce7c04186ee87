package com.zenritec.app.annotation

/** Marker annotation with no members; it adds no behaviour. */
annotation class ComposeMarker
