/*
 * Opt-in requirement marker, retained in compiled binaries but invisible to reflection.
 */
package com.zenritec.app.ui

import kotlin.RequiresOptIn

@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    message = "This API is experimental and may change or be removed in the future."
)
annotation class ExperimentalApi3
