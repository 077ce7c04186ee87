package com.zenritec.app.ui

/** Marks a fragment that is an entry point of the app's screens. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class FragmentEntryPoint
