/*
 * LoadState subtype that compares instances by endOfPaginationReached rather than by identity. Its
 * private constructor leaves LOADING_NOT_END as the only instance created here.
 */
package com.zenritec.app.ui

class LoadingState private constructor(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached = endOfPaginationReached) {

    override fun equals(other: Any?): Boolean = other is LoadingState && (this.endOfPaginationReached == other.endOfPaginationReached)

    override fun hashCode(): Int = this.endOfPaginationReached.hashCode()

    override fun toString(): String = "Loading(endOfPaginationReached=" + this.endOfPaginationReached + ")"

    companion object {

        val LOADING_NOT_END: LoadingState = LoadingState(endOfPaginationReached = false)
    }
}
