/*
 * Defines a DSL marker annotation, retained at runtime, that limits implicit outer receivers
 * inside annotated scopes.
 */
package com.zenritec.app.ui

@DslMarker
@Retention(AnnotationRetention.RUNTIME)
annotation class DslScopeMarker2
