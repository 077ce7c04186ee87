/*
 * An error load state built with false passed to LoadState; equality, hash and text all combine
 * endOfPaginationReached with the wrapped throwable.
 */
package com.zenritec.app.ui

public class PagingError(public val error: Throwable) : LoadState(false) {

    override fun equals(other: Any?): Boolean =
        other is PagingError && endOfPaginationReached == other.endOfPaginationReached && error == other.error
    override fun hashCode(): Int = endOfPaginationReached.hashCode() + error.hashCode()
    override fun toString(): String = "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
}
