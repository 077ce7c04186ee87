/*
 * Opt-in marker kept in class files; callers must opt in or compilation fails.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    message = "Unstable API for use only between compose-ui modules sharing the " +
        "same exact version, subject to change without notice in major, minor, " +
        "or patch releases."
)
annotation class UnstableApi
