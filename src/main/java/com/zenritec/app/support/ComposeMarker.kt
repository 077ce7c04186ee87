package com.zenritec.app.support

/** Marker annotation the code puts on classes (it carries no behaviour). */
@Retention(AnnotationRetention.BINARY)
annotation class ComposeMarker
