package com.zenritec.app.ui

/** Marker annotation carried by LibraryMarker, Tagged, BooleanCallback2, HiddenMarker; it declares no members. */
annotation class InterfaceMarker
