package com.zenritec.app.ui

/** Marks the app's screens (SignUpActivity, ResetOtpActivity, MovieDetail...). */
@Target(AnnotationTarget.CLASS)
annotation class ScreenMarker
