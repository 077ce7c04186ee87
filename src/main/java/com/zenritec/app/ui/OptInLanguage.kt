package com.zenritec.app.ui

/** Marker annotation carried by ConfigMarker; it declares no members. */
annotation class OptInLanguage
