/*
 * AutoCloseable lock whose use runs a suspending block, optionally through tryLock.
 */
package com.zenritec.app.ui

interface SuspendLocker : AutoCloseable {
    suspend fun use(tryLock: Boolean, block: suspend SuspendLocker.() -> Any?): Any?
}
