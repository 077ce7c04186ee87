package com.zenritec.app.ui

/**
 * Declares API that's private to the Compose Gradle plugin, and should _NOT_ be used by other code.
 */
@RequiresOptIn(
    message =
        "This is internal API of the Compose gradle plugin.",
)
/**
 * Runtime retention keeps the marker visible to reflection as well as to the compiler.
 */
@Retention(AnnotationRetention.RUNTIME)
public annotation class InternalComposeApi
