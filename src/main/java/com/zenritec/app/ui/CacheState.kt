/*
 * Models a cache as one of four sealed states, each a plain holder of mutable JVM-visible fields
 * with defaults, so callers can branch exhaustively with when and update a state's fields in place
 * rather than replacing the state object.
 */
package com.zenritec.app.ui

sealed class CacheState {
    class Uninitialized(
        @JvmField var state: InitState = InitState.NotInitialized,
        @JvmField var ready: Boolean = false,
    ) : CacheState()

    class Pending(
        @JvmField var owner: FilterPredicate? = null,
        @JvmField var timeoutMillis: Long = Long.MAX_VALUE,
        // Accepted but not stored.
        timeSource: TimeSource3? = null,
    ) : CacheState()

    class Active(
        @JvmField var owner: FilterPredicate? = null,
        @JvmField var timeoutMillis: Long = Long.MAX_VALUE,
        @JvmField var enabled: Boolean = false,
    ) : CacheState()

    class Expiring(
        @JvmField var durationMillis: Long = Long.MAX_VALUE,
    ) : CacheState()
}
