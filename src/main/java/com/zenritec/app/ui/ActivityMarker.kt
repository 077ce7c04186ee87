package com.zenritec.app.ui

/** Marks the app's activities (LoginActivity, LinkDeviceQRActivity...). */
@Target(AnnotationTarget.CLASS)
annotation class ActivityMarker
