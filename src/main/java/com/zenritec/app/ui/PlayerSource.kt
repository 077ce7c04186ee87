/*
 * Declares a source offering blocking and suspending fetches by FontEntry, plus a current value.
 */
package com.zenritec.app.ui

interface PlayerSource {
    public abstract fun fetch(args: FontEntry): Any?
    public abstract fun getCurrent(): Any?
    public abstract suspend fun fetchSuspend(event: FontEntry): Any?
}
