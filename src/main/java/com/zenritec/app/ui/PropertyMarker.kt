/*
 * Runtime-retained, documented marker annotation that applies only to properties.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Target(AnnotationTarget.PROPERTY)
annotation class PropertyMarker
