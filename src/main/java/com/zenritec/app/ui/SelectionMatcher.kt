package com.zenritec.app.ui

/**
 * A type marked with this interface can be used to check whether it [matches] some [Target].
 */
interface SelectionMatcher<in Target> {
    /**
     * Checks if this matcher [matches] [target].
     */
    fun matches(target: Target): Boolean

    /**
     * Nullable, so a matcher may report no policy.
     */
    fun getPolicy(): MatchPolicy?
}
