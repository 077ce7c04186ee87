/*
 * Receivers from types annotated with this marker cannot be used implicitly inside nested DSL
 * lambdas.
 */
package com.zenritec.app.ui

@DslMarker
annotation class UiDslMarker
