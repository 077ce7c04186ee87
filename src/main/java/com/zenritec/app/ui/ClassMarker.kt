package com.zenritec.app.ui

/** Marker annotation carried by AppMarker. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
annotation class ClassMarker
