/*
 * Declares a class-only marker annotation, kept in binaries but not at runtime.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.BINARY) @Target(AnnotationTarget.CLASS) annotation class TypeMarker
