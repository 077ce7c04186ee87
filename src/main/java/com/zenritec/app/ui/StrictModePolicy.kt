package com.zenritec.app.ui

/**
 * Policy holding a set of flags and allowed violations.
 *
 * @property flags a set of enabled detection flags
 * @property allowedViolations allowed violations for the given rule IDs
 */
internal class StrictModePolicy(
    val flags: Set<*>,
    allowedViolations: Map<String, Set<*>>
) {

    /**
     * toMutableMap copies the map, so later edits never reach the caller's map.
     */
    val allowedViolations: MutableMap<String, Set<*>> = allowedViolations.toMutableMap()

    /**
     * DEFAULT is one shared instance with a mutable allowedViolations map, so entries added to it
     * are seen by every user of DEFAULT.
     */
    companion object {
        /**
         * The default strict mode policy. This contains no flags and no
         * allowed violations.
         */
        val DEFAULT: StrictModePolicy = StrictModePolicy(
            flags = emptySet<Any?>(),
            allowedViolations = emptyMap()
        )
    }
}
