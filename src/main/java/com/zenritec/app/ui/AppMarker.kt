/*
 * Annotation class that is itself annotated with the ClassMarker meta-annotation.
 */
package com.zenritec.app.ui

@ClassMarker
public annotation class AppMarker
