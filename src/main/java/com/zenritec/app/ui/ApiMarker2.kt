package com.zenritec.app.ui

/** Marker annotation carried by BaseMarker2, Releasable2, SourceOnlyMarker, SourceOnlyMarker5; it declares no members. */
annotation class ApiMarker2
