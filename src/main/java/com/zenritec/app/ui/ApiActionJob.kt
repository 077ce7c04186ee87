/*
 * Wraps three suspending jobs in one object that is invoked as a suspend function taking a
 * CoroutineScope. The kind field selects the branch in invoke: 0 unlinks a device, 1 requests a
 * password reset, and any other value runs the worker foreground step. The worker constructor
 * always sets kind 2. The owner and payload fields are untyped and are cast in invoke according to
 * kind, so each construction must pair kind with matching owner and payload types.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.content.Context

import com.vibox.play.R
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.Devices
import com.zenritec.app.models.ForgetPasswordChooser
import com.zenritec.app.screens.activities.home.HomeActivity

import io.socket.client.Socket

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

class ApiActionJob private constructor(val kind: Int, val owner: Any?, val context: Context, val payload: Any?, val worker: BackgroundWorker?) : suspend (CoroutineScope) -> Any? {

    /**
     * Worker form: the spec is stored in owner and the updater in payload, and foreground reads
     * them back from those slots.
     */
    constructor(worker: BackgroundWorker, spec: WorkerSpec, updater: WorkerContext, context: Context) : this(2, spec, context, updater, worker)

    /**
     * Leaves worker null, so with this constructor only kinds 0 and 1 reach a branch that can run.
     */
    constructor(owner: UserViewModel, context: Context, payload: Any?, kind: Int) : this(kind, owner, context, payload, null)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> unlinkDevice(owner as UserViewModel, payload as Devices)
            1 -> forgetPassword(owner as UserViewModel, payload as ForgetPasswordChooser)
            else -> foreground(worker as BackgroundWorker, owner as WorkerSpec)
        }
    }

    /**
     * SuspendWorker.safeCall returns a Result. On success the response goes to the view model, its
     * socket_unlinked value is emitted as do-unlink-device, and successState is set. On failure
     * the exception goes to handleError.
     */
    private suspend fun unlinkDevice(owner: UserViewModel, devices: Devices) {
        val result: Result<ApiResponse> = SuspendWorker.safeCall(DeviceRequest(10, devices, null))
        if (result.isSuccess) {
            val response = result.getOrNull()
            UserViewModel.handleResponse(owner, response)
            val obj = JSONObject()
            // The !! throws if a successful Result held a null response.
            obj.put("socket_unlinked", response!!.socket_unlinked)
            // Requires context to be a HomeActivity; when its socket is null the emit is skipped.
            val socket: Socket? = (context as HomeActivity).socket
            socket?.emit("do-unlink-device", obj)
            owner.successState.value = true
        } else {
            UserViewModel.handleError(owner, context, result.exceptionOrNull())
        }
        // Runs after either branch.
        owner.loadingState.value = true
    }

    /**
     * Same flow as unlinkDevice, except that on success it shows a dialog with the server's msg
     * instead of emitting on a socket.
     */
    private suspend fun forgetPassword(owner: UserViewModel, chooser: ForgetPasswordChooser) {
        val result: Result<ApiResponse> = SuspendWorker.safeCall(PasswordRequest(chooser, null, 1))
        if (result.isSuccess) {
            val response = result.getOrNull()
            UserViewModel.handleResponse(owner, response)
            // Requires context to be an Activity so the dialog can be built.
            val dialog = AppDialog.create(context as Activity)
            dialog.success("Success")
            dialog.message(response!!.msg)
            dialog.positive(R.drawable.btn_rounded_primary, -1, null)
            owner.successState.value = true
        } else {
            UserViewModel.handleError(owner, context, result.exceptionOrNull())
        }

        owner.loadingState.value = true
    }

    // waits for the worker's foreground info and hands it to the foreground updater
    private suspend fun foreground(worker: BackgroundWorker, spec: WorkerSpec): Any? {
        // Preconditions.await suspends until the future resolves; a null result becomes an
        // IllegalStateException naming the worker class.
        val resultFuture = worker.foregroundInfoAsync
        val foregroundInfo = Preconditions.await(resultFuture, worker)
            ?: throw IllegalStateException("Worker was marked important (${spec.workerClassName}) but did not provide ForegroundInfo")
        WorkLogger.get()
        // The returned future is awaited, so the job completes only after setForeground has
        // finished.
        val setForegroundFuture = (payload as WorkerContext).setForeground(context, worker.id, foregroundInfo)
        return awaitFuture(setForegroundFuture)
    }
}
