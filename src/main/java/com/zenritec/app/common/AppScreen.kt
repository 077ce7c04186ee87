package com.zenritec.app.common

/** Marks a screen of the app (a fragment shown in the home's navigation graph). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class AppScreen
