package com.zenritec.app.annotation

/** Marks the app's plain data models (the API's response shapes). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class StableModel
