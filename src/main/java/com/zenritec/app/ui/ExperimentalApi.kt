package com.zenritec.app.ui

/**
 * This annotation marks an API element (class, function, property ..)
 * as experimental.
 *
 * Such API elements are likely to change in the type of design or implementation in future.
 */
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    message = "This API is experimental and is likely to change in the future.",
    level = RequiresOptIn.Level.ERROR
)
/**
 * ERROR level makes any use without opt-in a compile error. BINARY retention keeps the marker in
 * class files, so other modules see it too.
 */
annotation class ExperimentalApi
