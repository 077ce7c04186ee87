package com.zenritec.app.common

/** Marker annotation on the settings fragments (no members). */
annotation class AndroidEntryPoint
