package com.zenritec.app.ui

/** The value RobolectricCheck holds when the build fingerprint says the code runs under Robolectric; it has no members. */
class RobolectricMarker
