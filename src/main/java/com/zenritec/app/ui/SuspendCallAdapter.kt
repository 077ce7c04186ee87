/*
 * Service method that adapts a raw call into a ServiceCall and awaits it with the continuation
 * passed as the last argument. When isUnit is set, it awaits through awaitUnit instead.
 */
package com.zenritec.app.ui

import kotlin.coroutines.Continuation

import okhttp3.Call

class SuspendCallAdapter(requestSpec: RequestSpec, factory: Call.Factory, screenInfoProvider: ScreenInfoProvider, val callAdapter: ResponseAdapter, val isUnit: Boolean) :
    ServiceMethod(requestSpec, factory, screenInfoProvider) {
    override fun adapt(rawCall: PendingCall, intList: Array<Any?>): Any? {
        val param: Any? = callAdapter.adapt(rawCall)
        val call: ServiceCall = param as ServiceCall
        // The continuation must be the last array element; an empty array throws
        // ArrayIndexOutOfBoundsException.
        val ms: Continuation<Any?> = intList[intList.size - 1] as Continuation<Any?>
        try {
            if (isUnit) {
                return CallAwait.awaitUnit(call, ms)
            }
            return CallAwait.await(
                call,
                ms
            )
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            return CallAwait.suspendAndThrow(e, ms)
        }
    }
}
