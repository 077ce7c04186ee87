/*
 * Declares a callback that receives a nullable value of type T through onChanged.
 */
package com.zenritec.app.ui

interface ValueObserver<T> {
    fun onChanged(data: T?)
}
