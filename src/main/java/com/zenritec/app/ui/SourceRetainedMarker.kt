package com.zenritec.app.ui

/**
 * Annotazione per le proprietà, mantenuta solo nel sorgente.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class SourceRetainedMarker
