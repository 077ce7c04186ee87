package com.zenritec.app.annotation

/** Marker annotation on the app's API models (no members). */
annotation class StableModel
