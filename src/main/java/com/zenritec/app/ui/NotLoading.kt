package com.zenritec.app.ui

/**
 * [LoadState] in which no load is running.
 *
 * @param endOfPaginationReached whether the end of pagination has been reached
 */
public class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {

    /**
     * Equality depends only on endOfPaginationReached, so separate instances with the same flag
     * are equal. Compare with ==, not ===.
     */
    public override fun equals(other: Any?): Boolean {
        if (other is NotLoading) {
            return endOfPaginationReached == other.endOfPaginationReached
        }
        return false
    }

    public override fun hashCode(): Int {
        return endOfPaginationReached.hashCode()
    }

    public override fun toString(): String {
        return "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
    }

    /**
     * Shared instances for both flag values, so callers need not allocate new ones.
     */
    public companion object {
        /** Not loading, with the end of pagination reached. */
        public val NotLoadingComplete: NotLoading = NotLoading(true)

        /** Not loading, with the end of pagination not yet reached. */
        public val NotLoadingIncomplete: NotLoading = NotLoading(false)
    }
}
