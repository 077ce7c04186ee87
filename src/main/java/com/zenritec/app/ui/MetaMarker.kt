package com.zenritec.app.ui

/** Marker annotation carried by the app's other marker annotations (Marker7, ApiMarker5...). */
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class MetaMarker
