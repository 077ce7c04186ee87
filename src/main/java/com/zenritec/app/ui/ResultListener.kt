/*
 * Callback contract that receives result values, registers observer handles and opens result
 * sessions.
 */
package com.zenritec.app.ui

public interface ResultListener {
   fun onResult(value: Any?)
   fun register(handle: ObserverHandle)
   fun createSession(observer: ObserverHandle,initial: Any?): ResultHandle
}
