package com.zenritec.app.ui

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Marks declarations meant for tooling only; using them requires an opt-in.
 */
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    message = "This API is for tooling only and is likely to change in the future."
)
/**
 * BINARY retention keeps the marker in compiled output, so callers in other modules still need the
 * opt-in.
 */
annotation class ExperimentalToolingApi
