package com.zenritec.app.ui

/**
 * Source-only marker for annotation classes.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class Unstable
