/*
 * Wraps SimplePool so that acquire and release run one at a time under a shared lock.
 */
package com.zenritec.app.ui

class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    val lock = Any()

    override fun acquire(): T? = synchronized(lock) { super.acquire() }

    override fun release(instance: T): Boolean = synchronized(lock) { super.release(instance) }
}
