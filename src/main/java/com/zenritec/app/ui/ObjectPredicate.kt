package com.zenritec.app.ui

/**
 * test takes Any?, so implementations must handle null and values outside T.
 */
interface ObjectPredicate<T> {
    fun test(value: Any?): Boolean
}
